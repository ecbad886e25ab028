/*
 * Displays one intro page image from the res argument, and on the page whose buttonVisable
 * argument is VISIBLE the image itself becomes the tap target. A tap opens BookActivity with a
 * freshly constructed JDGOrder when userController reports a login; otherwise it shows a toast and
 * opens LoginActivity.
 */
package com.zalromex.client.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalromex.client.base.BaseFragment;
import com.zalromex.client.commond.UI;
import com.zalromex.client.controllers.UserController;
import com.dorvevex.server.JDGOrder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.introduce_item_fragment)
public class IntroduceItemFragment extends BaseFragment{

    @ViewById(R.id.introduce_item_image)
    ImageView image;
    @ViewById(R.id.introduce_item_bt)
    Button button;
    @Bean
    UserController userController;
    @FragmentArg
    int res;
    @FragmentArg
    int buttonVisable;

    @AfterViews
    void init(){
        image.setImageResource(res);
        // The button stays hidden on every page; buttonVisable only decides whether the image
        // takes clicks, and any other value leaves the image with no listener.
        button.setVisibility(View.GONE);
        if(buttonVisable==View.VISIBLE){
            image.setClickable(true);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userController.isLogin()) {
                        BookActivity_.intent(getActivity()).order(new JDGOrder()).start();
                    }
                    else {
                        UI.toast(getActivity(), "请先登录");
                        LoginActivity_.intent(getActivity()).start();
                    }

                }
            });
        }
    }

}
