/*
 * Reports whether a user is logged in: true when the AuthConfig token is neither null nor empty.
 * Otherwise it logs the token value through DevLog and returns false.
 */
package com.elrivia.client.util;

import com.elrivia.client.Gapplication;

public class IsloginUtil {
    private static IsloginUtil instance = null;
    private IsloginUtil() {
    }
    public static IsloginUtil getInstance() {
        if (instance == null) {
            instance = new IsloginUtil();
        }
        return instance;
    }



    /**
     * 当前用户是否登陆
     */
    public boolean isLogin() {


        String token=	Gapplication.getInstance().getAuthConfig().getToken();
        if(token!=null && !"".equals(token)){


            return true;
        }else{
            DevLog.e("token:"+token);
            return false;
        }

    }

}
