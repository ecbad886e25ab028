// Small working replacement of the zenkun datetimepicker for this app: TimePickerDialog, a support-v4 DialogFragment
// showing the platform time picker preset to the given time (12- or 24-hour display) and handing the chosen hour
// (0-23) and minute to its listener; the listener's RadialPickerLayout argument is null, as no such view is shown.
package com.zenkun.datetimepicker.time;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

public class TimePickerDialog extends DialogFragment {

	public interface OnTimeSetListener {
		void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
	}

	private OnTimeSetListener listener;
	private int hourOfDay, minute;
	private boolean is24HourMode;

	public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
		TimePickerDialog dialog = new TimePickerDialog();
		dialog.listener = listener;
		dialog.hourOfDay = hourOfDay;
		dialog.minute = minute;
		dialog.is24HourMode = is24HourMode;
		return dialog;
	}

	/**
	 * Nothing goes into the saved state here; the library saves the selected time.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new android.app.TimePickerDialog(getActivity(), new android.app.TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				listener.onTimeSet(null, hourOfDay, minute);
			}
		}, hourOfDay, minute, is24HourMode);
	}
}
