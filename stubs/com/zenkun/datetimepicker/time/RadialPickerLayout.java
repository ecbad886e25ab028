// Small working replacement of the zenkun datetimepicker for this app: RadialPickerLayout is only named as the type of
// OnTimeSetListener's view argument (the platform time picker stands in for it, so the argument is null).
package com.zenkun.datetimepicker.time;

/**
 * A plain class here, while the library's RadialPickerLayout is a FrameLayout view.
 */
public class RadialPickerLayout {
}
