/*
 * Shows one image page whose drawable resource id is res, with a button whose visibility is
 * buttonVisable. When visible, the button opens the index screen and closes the hosting activity.
 */
package com.zalromex.client.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalromex.client.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.pass_item)
public class PassFragment extends BaseFragment {
    @ViewById(R.id.pass_item_image)
    ImageView image;

    @ViewById(R.id.pass_item_bt)
    Button button;

    @FragmentArg
    int res ;

    @FragmentArg
    int buttonVisable;

    @AfterViews
    void init() {
        image.setImageResource(res);
        button.setVisibility(buttonVisable);
        // Only a visible button gets a click listener.
        if (buttonVisable == View.VISIBLE) {
           button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   IndexActivity_.intent(getActivity()).start();
                   // Finishing the host keeps the image pages from returning on back.
                   getActivity().finish();
               }
           });
        }


    }
}
