package com.elrivia.client;

import static org.junit.Assert.assertEquals;

import com.elrivia.client.util.PreferencesUtils;

import org.junit.Test;

public class LoginTest extends AppCase {

    @Test
    public void seededDoctorLogsInAndReachesMainScreen() throws Exception {
        login(PHONE, PASSWORD);
        assertEquals("7", PreferencesUtils.getString("id"));
        assertEquals("7-d.5eed7a0c1e2b", Gapplication.getInstance().getAuthConfig().getToken());
    }
}
