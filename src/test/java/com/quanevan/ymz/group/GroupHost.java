package com.quanevan.ymz.group;

import android.app.Activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.ui.group.list.GroupListActivity;

import java.util.ArrayList;
import java.util.List;

import server.SocialApi;
import server.Users;

/** Helpers of the group and class job tests. */
abstract class GroupHost extends JobHost {
    SocialApi.Group school;
    GroupListActivity list;

    /** A teacher signed in, in an institution with the given pupils, its profile loaded. */
    Users.User teacher(String name, Users.User... pupils) throws Exception {
        Users.User t = signIn(name, "123456");
        // The role is set before refreshProfile, so the loaded profile carries it.
        t.role = "groupTeacher";
        List<Users.User> all = new ArrayList<>(List.of(pupils));
        // The teacher goes first in the institution's member list.
        all.add(0, t);
        // The institution is kept for newClass, so teacher() must run before any newClass.
        school = backend.social.institution("阳光幼儿园", "770001", all.toArray(new Users.User[0]));
        refreshProfile();
        return t;
    }

    Users.User account(String name, String mobile) {
        Users.User u = user(name, name);
        u.mobile = mobile;
        return u;
    }

    /** A class of the teacher's institution with the teacher as admin and the pupils as members. */
    SocialApi.Group newClass(String title, Users.User teacher, Users.User... pupils) {
        SocialApi.Group c = group("inst_class", title, teacher, pupils);
        // Ties the class to the institution made in teacher().
        c.instId = school.id;
        return c;
    }

    /** The signed-in user shares a book or lesson to the class, as the app's pickers do. */
    void share(String id, SocialApi.Group c, eContentType type) throws Exception {
        // A one-element array, so the callback lambda can store the answer.
        ServiceResponse[] answer = new ServiceResponse[1];
        CommonServiceApi.shareService.shareMedia(id, ShareOption.eShareTargetType.group, c.id, type, (r, e) -> answer[0] = r);
        // Only a successful answer ends the wait; a failed one keeps it waiting.
        waitUntil("shared", () -> answer[0] != null && answer[0].isSucess());
    }

    /** The class list, then the class's main screen, as the user taps it. */
    Activity openClass(String title) throws Exception {
        // The list is kept so tests can still check it after the class's main screen closes.
        list = launch(GroupListActivity.class);
        waitFor("class " + title, () -> texts(list).contains(title));
        tapItem(list, title);
        return follow(list);
    }
}
