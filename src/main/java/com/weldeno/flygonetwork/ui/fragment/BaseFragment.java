/*
 * Gives subclass fragments one modal progress dialog, built lazily from the host activity saved on
 * attach and reused by showProgress and dismissProgress.
 */
package com.weldeno.flygonetwork.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.weldeno.flygonetwork.R;

public abstract class BaseFragment extends Fragment {

    AlertDialog.Builder builder;
    AlertDialog  progress;

    Activity mActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast throws, and showProgress needs this field, so
        // it only works after attach.
        mActivity =(Activity)context;
    }

    public void showProgress(){
        if(builder==null||progress==null){
            builder =  new AlertDialog.Builder(mActivity, R.style.DialogProgress);
            builder.setView(R.layout.view_progress_bar);
            progress = builder.create();
            progress.setCanceledOnTouchOutside(false);
        }
        // A dialog that is already showing is dismissed and shown again rather than stacked.
        if(progress.isShowing()){
            progress.dismiss();
        }
        progress.show();
    }

    public void dismissProgress(){
        if(progress!=null&&progress.isShowing()) {
            progress.dismiss();
        }
    }
}
