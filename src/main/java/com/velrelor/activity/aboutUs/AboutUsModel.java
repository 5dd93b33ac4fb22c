/*
 * Supplies the title and description that the about layout binds to, both read from the same
 * string resource once, when the activity creates it.
 */
package com.velrelor.activity.aboutUs;

import android.databinding.BaseObservable;

import com.velrelor.R;

public final class AboutUsModel extends BaseObservable {
    private  String title;
    private  String  description;
    private AboutUsActivity activity;
    public  String getTitle(){
        return title;

    }
    public String getDescription(){

        return description;
    }
    public AboutUsModel(AboutUsActivity context){
        this.activity=context;
        title=activity.getString(R.string.lorem_ipsum);
        description=activity.getString(R.string.lorem_ipsum);
    }
}
