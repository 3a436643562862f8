/*
 * Part of the backend stand-in: binding a user to an institution by its code (the user service's
 * institution/Bind and institution/Unbind), and the institution's users (social institution/Users).
 * Institutions are social groups (SocialApi.institution); one is seeded with a known code.
 */
package server;

import java.util.List;

import static server.BackendServer.SOCIAL;
import static server.BackendServer.USER;
import static server.BackendServer.fail;
import static server.BackendServer.ok;

public class InstitutionApi {
    /** The seeded institution's title and code. */
    public static final String TITLE = "优眠幼儿园";
    public static final String CODE = "880001";

    final SocialApi social;

    InstitutionApi(BackendServer server) {
        this.social = server.social;
        social.institution(TITLE, CODE);
        String i = USER + "/institution";
        server.route("PUT", i + "/Bind/([^/]+)", r -> bind(r.user(), r.arg(1)));
        server.route("PUT", i + "/Unbind/?", r -> unbind(r.user()));
        server.route("GET", SOCIAL + "/institution/Users/([^/]+)/([^/]+)", r -> ok("users",
                r.page(users(r.user(), r.arg(1), r.arg(2), r.query.get("searchKey")))));
    }

    /** The institution's members (the caller must be one) whose nickname, mobile or username holds the key. */
    List<Users.User> users(Users.User me, String instId, String option, String key) throws BackendServer.Failure {
        synchronized (social) {
            SocialApi.Group inst = social.group(instId);
            social.requireMember(inst, me);
            List<Users.User> found = social.find(option, key);
            found.removeIf(u -> !inst.members.containsKey(u.userId));
            return found;
        }
    }

    Object bind(Users.User u, String code) throws BackendServer.Failure {
        synchronized (social) {
            SocialApi.Group inst = social.institutionByCode(code);
            if (inst == null) {
                throw fail("机构代码不存在");
            }
            if (inst.id.equals(u.instId)) {
                throw fail("已经绑定该机构");
            }
            leave(u);
            social.enrol(inst, u);
            return ok("institution", social.institutionInfo(inst.id));
        }
    }

    /** The answer carries no institution: the app shows the row's hint again. */
    Object unbind(Users.User u) throws BackendServer.Failure {
        synchronized (social) {
            if (u.instId == null) {
                throw fail("尚未绑定机构");
            }
            leave(u);
            return ok();
        }
    }

    private void leave(Users.User u) {
        SocialApi.Group old = u.instId == null ? null : social.groups.get(u.instId);
        if (old != null) {
            old.members.remove(u.userId);
        }
        u.instId = null;
    }
}
