/*
 * Reads saved login values through PreferencesUtils. gettoken returns the stored token, or opens
 * LoginActivity1 and returns null when no token is saved.
 */
package com.elrivia.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elrivia.client.view.LoginActivity1;

public class Constant {
    public static String gettoken(Context context){
        String token=PreferencesUtils.getString(context,"token");
        // Only null counts as missing here, so an empty string is returned as a token.
        if (token==null){
            Intent intent=new Intent(context, LoginActivity1.class);
            context.startActivity(intent);
            return null;
        }else {
            return token;
        }

    }

    public static String getRongtoken(Activity context){
        String mobile=PreferencesUtils.getString(context,"mobile");
        String x = PreferencesUtils.getString(context, "logintype");
        return null;
    }

}
