/*
 * Part of the backend stand-in: binding a user to an institution by its code (the user service's
 * institution/Bind and institution/Unbind), and the institution's users (social institution/Users).
 * One institution is seeded with a known code.
 */
package server;

import static server.BackendServer.USER;
import static server.BackendServer.fail;
import static server.BackendServer.ok;

public class InstitutionApi {
    /** The seeded institution's title and code. */
    public static final String TITLE = "优眠幼儿园";
    public static final String CODE = "880001";

    final BackendServer server;

    InstitutionApi(BackendServer server) {
        this.server = server;
        server.social.institution(TITLE, CODE);
        String i = USER + "/institution";
        server.route("PUT", i + "/Bind/([^/]+)", r -> bind(r.user(), r.arg(1)));
        server.route("PUT", i + "/Unbind/?", r -> unbind(r.user()));
        server.route("GET", BackendServer.SOCIAL + "/institution/Users/([^/]+)/([^/]+)", r -> ok("users",
                BackendServer.page(users(r.user(), r.arg(1), r.arg(2), r.query.get("searchKey")), r.intQuery("startPos", 0), r.intQuery("endPos", 99))));
    }

    /** The institution's members (the caller must be one) whose nickname, mobile or username holds the key. */
    java.util.List<Users.User> users(Users.User me, String instId, String option, String key) throws BackendServer.Failure {
        synchronized (server.social) {
            SocialApi.Group inst = server.social.groups.get(instId);
            if (inst == null || !SocialApi.INSTITUTION.equals(inst.groupType) || !inst.members.containsKey(me.userId)) {
                throw fail("不是该机构的成员");
            }
            java.util.List<Users.User> found = server.social.find(option, key);
            found.removeIf(u -> !inst.members.containsKey(u.userId));
            return found;
        }
    }

    Object bind(Users.User u, String code) throws BackendServer.Failure {
        synchronized (server.social) {
            SocialApi.Group inst = null;
            for (SocialApi.Group g : server.social.groups.values()) {
                if (SocialApi.INSTITUTION.equals(g.groupType) && code.equals(g.code)) {
                    inst = g;
                }
            }
            if (inst == null) {
                throw fail("机构代码不存在");
            }
            if (inst.id.equals(u.instId)) {
                throw fail("已经绑定该机构");
            }
            leave(u);
            u.instId = inst.id;
            boolean teacher = "groupTeacher".equals(u.role) || "groupAdmin".equals(u.role);
            inst.members.put(u.userId, teacher ? "groupTeacher" : "groupMember");
            return ok("institution", server.social.institutionInfo(inst.id));
        }
    }

    /** The answer carries no institution: the app shows the row's hint again. */
    Object unbind(Users.User u) throws BackendServer.Failure {
        synchronized (server.social) {
            if (u.instId == null) {
                throw fail("尚未绑定机构");
            }
            leave(u);
            return ok();
        }
    }

    private void leave(Users.User u) {
        SocialApi.Group old = u.instId == null ? null : server.social.groups.get(u.instId);
        if (old != null) {
            old.members.remove(u.userId);
        }
        u.instId = null;
    }
}
