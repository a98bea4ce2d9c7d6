// Stand-in for the app's backend server (test scope): the dispatcher of its single API entry point.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The API entry point of the server stand-in: one reply per `action`, computed from the request
 * and the state in {@link Store}. Field names follow the app's beans.
 */
final class Api extends Store {

    static final String AVATAR = "http://img.app.example/upload/usersimage/person_news.png";

    /** Actions that need a logged-in user (a token issued by reg/login/anotherlogin). */
    static final Set<String> AUTH = new HashSet<>(Arrays.asList(("updateinvitationcode updateuserinfo getuserlevel "
            + "focususer getmyfocususerlist getfocusmelist regidcard getinvitationinfo updateinvitcodeimgurl delpushmsg "
            + "getcommentmyworks getthumbsupmyworkslist getreplymycomment getthumbsupuserpushmsg getworkreplypushmsg "
            + "commentbook thumbsupbook addshelf getshelflist upshelf delshelf getweekreadtime upreadtime buychapter "
            + "reportbadinfo rewardbook getsignlog sign getuserpointlist buygoods buygoodshistory getuseraddress addaddress "
            + "upaddress liujmoneytopoint shareandgetpoint sharelottery rechargepay queryalipaytrade getrechargereclist "
            + "getrewarddetail getwithdrawstatus getwithdrawalipay withdrawmoney getmyreleasebooklist getmydraftbooklist "
            + "delnovel delnovelchapter createnovelchapter editnovelchapter editnovel createnovel addbbspost addbbstopic "
            + "thumbsuptopic commentdiscover thumbsup addfavorite getmyfavoritelist getmyworkslist creatework deleteworks "
            + "editwork uploadpic").split(" ")));

    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> seen = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    /** A request: query and body parameters, and the user of its token (or null). */
    static final class Req {
        final Map<String, String> p;
        final JsonObject me;
        final List<byte[]> files;

        Req(Map<String, String> p, JsonObject me, List<byte[]> files) {
            this.p = p;
            this.me = me;
            this.files = files;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int me() {
            return Store.i(me, "Id");
        }
    }

    JsonObject userOfToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    synchronized JsonElement handle(String action, Req r) {
        if (AUTH.contains(action) && r.me == null) return fail("请先登录");
        switch (action) {
            // account
            case "reg": return reg(r);
            case "ismobilereg": return isMobileReg(r);
            case "login": return login(r);
            case "setpwd": return setPwd(r);
            case "refreshtoken": return refresh(r);
            case "anotherlogin": return anotherLogin(r);
            case "updateinvitationcode": return invitationCode(r);
            case "delpushmsg": return delPushMsg(r);
            // profile and social
            case "getuserinfo": return userInfo(r);
            case "getuserbaseinfo": return userBaseInfo(r);
            case "updateuserinfo": return updateUserInfo(r);
            case "getuserlevel": return userLevel(r);
            case "focususer": return focus(r);
            case "getmyfocususerlist": return followList(r, true);
            case "getfocusmelist": return followList(r, false);
            case "getnovelandtopiclistbyuserid": return userBooksTopics(r);
            case "regidcard": return regIdCard(r);
            case "getinvitationinfo": return invitationInfo(r);
            case "updateinvitcodeimgurl": put(r.me, "InvitationCodeImgUrl", r.s("imgurl")); return new JsonPrimitive("ok");
            case "addsuggest": return suggest(r);
            // messages
            case "getsyspushmsglist": return notices(r);
            case "getcommentmyworks": case "getworkreplypushmsg": return messages(r, "comment", commentsOnMine(r.me));
            case "getthumbsupmyworkslist": case "getthumbsupuserpushmsg": return messages(r, "thumbsup", likesOnMine(r.me));
            case "getreplymycomment": return messages(r, "reply", repliesToMe(r.me));
            case "getnoreadsysmsgcount": return unreadCount(r);
            // home, mall, search, lists
            case "getadvertbanner": case "getbanner": return ok("", "info", where("banners", "AId", r.i("aid")));
            case "getindexbooklist3": return ok("", "info", o("list_a", cards(books(false), r.me), "list_advert", where("banners", "AId", 7)));
            case "getindexbooklist": return indexBooks(r);
            case "getbookstoremenu": return ok("", "info", t("menus"));
            case "getbookstorelist": return r.p.containsKey("key") ? search(r) : storeList(r);
            case "searchbooklist": return suggestions(r);
            case "gethotbooklist": return hotWords();
            case "gettuijiantag": return ok("", "info", o("list_jrbd", cards(tagged("jrbd"), r.me), "list_cnxh", promoCards(),
                    "list_xblj", cards(tagged("xblj"), r.me)));
            case "getliujipage": return liujiPage(r);
            case "getdatafortag": return dataForTag(r);
            case "getbooklist": return rankList(r);
            case "getauthorbooklist": return ok("", "info", cards(top(ofType(r.i("typeid")), 3), r.me));
            case "getuserreleasebooklist": return page(ok(""), "info", cards(newest(ofType(r.i("typeid"))), r.me), r.i("pageindex"), r.i("pagesize"));
            case "getnewsignbooklist": return ok("", "info", cards(first(newest(signedBooks()), r.i("topnum")), r.me));
            case "getgoldhotlist": return goldList(r);
            case "get6worldinfo": return worldInfo(r);
            case "getworkstype": return worksTypes();
            // books, reading, shelf
            case "getbookinfo": return bookInfo(r);
            case "getbookreplylist": return page(ok(""), "info", commentViews("b", r.i("bookid"), r.me), r.i("pageindex"), r.i("pagesize"));
            case "commentbook": return comment(r, "b", r.i("bookid"), book(r.i("bookid")) != null);
            case "thumbsupbook": return like(r, "b", r.i("bookid"), book(r.i("bookid")) != null);
            case "addshelf": return addShelf(r);
            case "getshelflist": return shelfList(r);
            case "upshelf": return upShelf(r);
            case "delshelf": return remove("shelf", "User_Id", r.me(), "Book_id", r.i("bookid")) > 0 ? ok("已移出书架") : fail("该书不在书架中");
            case "getweekreadtime": return o("status", weekMinutes(r.me), "status_msg", "");
            case "upreadtime": return readTime(r);
            case "getchapterlist": return chapterList(r);
            case "getchapterlistnew": return chapterTexts(r);
            case "buychapter": return buyChapter(r);
            case "reportbadinfo": return report(r);
            case "rewardbook": return reward(r);
            case "getfansnum": return fans(r);
            case "getbookstorebookinfo": return storeBookInfo(r);
            case "getvoicechapterlist": return voiceChapters(r);
            case "getchapterinfo": return chapterInfo(r);
            // sign-in, points, goods
            case "getsignlog": return signLog(r);
            case "sign": return sign(r);
            case "signrule": return ok("", "info", s(texts, "signrule"));
            case "getpointtask": return pointTasks(r);
            case "getuserpointlist": return page(ok(""), "info", newest(where("pointlog", "User_Id", r.me())), r.i("pageindex"), r.i("pagesize"));
            case "getgoodslist": return page(ok(""), "info", t("goods"), r.i("pageindex"), r.i("pagesize"));
            case "getgoodsinfo": return goodsInfo(r);
            case "buygoods": return buyGoods(r);
            case "buygoodshistory": return page(ok(""), "info", newest(where("exchanges", "User_Id", r.me())), r.i("pageindex"), r.i("pagesize"));
            case "getuseraddress": {
                JsonObject a = find("addresses", "User_Id", r.me());
                return a == null ? fail("暂无收货地址") : ok("", "info", a);
            }
            case "addaddress": case "upaddress": return address(r, action.equals("addaddress"));
            case "liujmoneytopoint": return coinsToPoints(r);
            case "shareandgetpoint": return share(r);
            case "sharelottery": add("lottery", "User_Id", r.me()); return ok("获取一次抽奖机会", "info", count("lottery", "User_Id", r.me()));
            // wallet
            case "rechargepay": return recharge(r);
            case "queryalipaytrade": {
                JsonObject order = find("orders", "orderno", r.s("orderno"), "User_Id", r.me());
                return order == null ? fail("订单不存在") : i(order, "Paid") == 1 ? ok("支付成功") : fail("订单未支付");
            }
            case "getrechargereclist": return page(ok("", "totalmoney", i(r.me, "LiuJMoney")), "info", newest(where("coinlog", "User_Id", r.me())), r.i("pageindex"), r.i("pagesize"));
            case "getrewarddetail": return page(ok("", "totalmoney", withdrawable(r.me)), "info", newest(where("income", "User_Id", r.me())), r.i("pageindex"), r.i("pagesize"));
            case "getincomerule": return ok("", "info", o("InComeRule", s(texts, "income"), "Minimum", s(texts, "minimum")));
            case "getwithdrawstatus": return find("withdrawals", "User_Id", r.me(), "Status", 1) != null ? ok("提现审核中") : fail("");
            case "getwithdrawalipay": return s(r.me, "Alipayno").isEmpty() ? fail("未绑定支付宝")
                    : ok("", "alipayno", s(r.me, "Alipayno"), "realname", s(r.me, "Realname"));
            case "withdrawmoney": return withdraw(r);
            // writing
            case "getbookcoverlist": {
                List<JsonObject> covers = new ArrayList<>();
                for (String url : first(strings(texts, "covers"), r.i("topnum"))) covers.add(o("ImgUrl", url));
                return ok("", "info", covers);
            }
            case "getmyreleasebooklist": return page(ok("", "mydraftcount", drafts(r.me).size()), "info", cards(newest(where("books", "Author_Id", r.me())), r.me), r.i("pageindex"), r.i("pagesize"));
            case "getmydraftbooklist": return draftBooks(r);
            case "delnovel": return delNovel(r);
            case "delnovelchapter": return myChapter(r) == null ? fail("章节不存在") : ok("删除成功", "info", remove("chapters", "Id", r.i("chapterid")));
            case "createnovelchapter": case "editnovelchapter": return saveChapter(r, action.startsWith("create"));
            case "createnovel": case "editnovel": return saveNovel(r, action.startsWith("create"));
            // promotions and forum
            case "getpromotionlist": return page(ok(""), "info", promoCards(), r.i("pageindex"), r.i("pagesize"));
            case "getpromotioninfo": return promoInfo(r);
            case "getpromotionbooklist": return page(ok(""), "info", cards(newest(where("books", "ProId", r.i("promid"))), r.me), r.i("pageindex"), r.i("pagesize"));
            case "addbbspost": return comment(r, "t", r.i("topicid"), find("topics", "Id", r.i("topicid")) != null);
            case "getbbstopiclist": return page(ok(""), "listinfo", topicCards(t("topics"), r.me), r.i("pageindex"), r.i("pagesize"));
            case "getbbstopicinfo": return ok("", "info", topicCards(where("topics", "Id", r.i("topicid")), r.me));
            case "getbbspostlist": return page(ok(""), "listinfo", commentViews("t", r.i("topicid"), r.me), r.i("pageindex"), r.i("pagesize"));
            case "addbbstopic": return r.s("title").isEmpty() || r.s("content").isEmpty() ? fail("请输入标题和内容")
                    : ok("发布成功", "info", i(add("topics", "TopicTitle", r.s("title"), "TopicContent", r.s("content"), "User_Id", r.me(), "IsTop", 0), "Id"));
            case "thumbsuptopic": return like(r, "t", r.i("topicid"), find("topics", "Id", r.i("topicid")) != null);
            // works (older screens)
            case "getdiscover": return discover(r);
            case "gethotdiscover": return ok("", "info", workCards(first(hotWorks(r.s("type")), r.i("top")), r.me));
            case "gethotlist": return ok("", "info", workCards(first(hotWorks("all"), r.i("top")), r.me));
            case "getworkinfo": case "getdiscoverinfo": return workInfo(r);
            case "getworkreplybyid": return page(ok(""), "info", commentViews("w", r.i("id"), r.me), r.i("index"), 10);
            case "commentdiscover": return comment(r, "w", r.i("id"), work(r.i("id")) != null);
            case "thumbsup": return like(r, "w", r.i("workid"), work(r.i("workid")) != null);
            case "addfavorite": return like(r, "f", r.i("workid"), work(r.i("workid")) != null);
            case "getcartoonchapter": return ok("", "info", sorted(where("cartoons", "Work", r.i("workid")), "Sort"));
            case "getcartoonchapterinfo": {
                JsonObject c = find("cartoons", "Id", r.i("id"));
                return c == null ? fail("章节不存在") : ok("", "info", c.get("Pages"), "chaptername", s(c, "ChapterName"));
            }
            case "getmyfavoritelist": return myWorks(r, true);
            case "getmyworkslist": return myWorks(r, false);
            case "getallworks": return allWorks(r);
            case "creatework": case "editwork": return saveWork(r, action.equals("creatework"));
            case "deleteworks": return deleteWorks(r);
            case "getworksbytype": return ok("", "info", workCards(first(newest(published(ofTypeWorks(r.i("typeid")))), r.i("size")), r.me));
            case "uploadpic": return upload(r);
            default: return fail("未知的请求：" + action);
        }
    }

    // ---------------- account ----------------

    JsonObject user(int id) {
        return find("users", "Id", id);
    }

    JsonObject newUser(String mobile, String pwd, String nick, String photo, int sex) {
        JsonObject u = add("users", "Mobile", mobile, "Pwd", pwd, "NickName", nick, "UserPhoto", photo, "Sex", sex,
                "Birthday", "", "UnderWrite", "", "UserType", 1, "Point", 0, "Exp", 0, "LiuJMoney", 0, "RegInvitationCode", "");
        put(u, "InvitationCode", String.format("SX%04d", i(u, "Id")));
        return u;
    }

    JsonObject loginReply(JsonObject u, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(u, "Id"));
        return ok(msg, "token", token, "account", o("Id", i(u, "Id"), "NickName", s(u, "NickName"),
                "UserPhoto", s(u, "UserPhoto"), "Sex", i(u, "Sex"), "UnderWrite", s(u, "UnderWrite")));
    }

    JsonObject reg(Req r) {
        String m = r.s("mobile"), code = r.s("regInvitationCode");
        if (!m.matches("1\\d{10}")) return fail("手机号码格式不正确");
        if (r.s("pwd").length() < 6) return fail("密码至少6位");
        if (find("users", "Mobile", m) != null) return fail("该手机号已注册");
        JsonObject inviter = code.isEmpty() ? null : find("users", "InvitationCode", code);
        if (!code.isEmpty() && inviter == null) return fail("邀请码不存在");
        JsonObject u = newUser(m, r.s("pwd"), "书友" + m.substring(7), AVATAR, 1);
        put(u, "DownChannel", r.s("downchannel"));
        if (inviter != null) invited(u, inviter);
        return loginReply(u, "注册成功");
    }

    void invited(JsonObject u, JsonObject inviter) {
        put(u, "RegInvitationCode", s(inviter, "InvitationCode"));
        addPoints(inviter, 50, "邀请好友注册", "");
    }

    JsonObject isMobileReg(Req r) {
        if (!r.s("mobile").matches("1\\d{10}")) return o("status", -1, "status_msg", "手机号码格式不正确");
        return find("users", "Mobile", r.s("mobile")) != null ? fail("该手机号已注册") : ok("该手机号可以注册");
    }

    JsonObject login(Req r) {
        String a = r.s("account");
        if (a.isEmpty() || r.s("pwd").isEmpty()) return fail("请输入账号和密码");
        JsonObject u = find("users", "Mobile", a);
        if (u == null) u = find("users", "NickName", a);
        if (u == null || !s(u, "Pwd").equals(r.s("pwd"))) return fail("账号或密码错误");
        return loginReply(u, "登录成功");
    }

    JsonObject setPwd(Req r) {
        JsonObject u = r.s("mobile").isEmpty() ? null : find("users", "Mobile", r.s("mobile"));
        if (u == null) return fail("此手机号码未注册");
        if (r.s("newpwd").length() < 6) return fail("密码至少6位");
        put(u, "Pwd", r.s("newpwd"));
        tokens.values().removeAll(Collections.singleton(i(u, "Id")));
        return ok("密码重置成功");
    }

    JsonObject refresh(Req r) {
        String old = r.s("token");
        if (old.isEmpty()) return fail("未登录");
        if (r.me == null) return o("status", 2, "status_msg", "登录已过期，请重新登录");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, r.me());
        return ok("", "info", token);
    }

    JsonObject anotherLogin(Req r) {
        String uid = r.s("uid"), channel = r.s("channel");
        if (uid.isEmpty() || !channel.matches("[123]")) return fail("授权失败");
        JsonObject u = find("users", "UID", uid, "Channel", channel);
        if (u == null) {
            String nick = r.s("nickname").isEmpty() ? "书友" + (t("users").size() + 1) : r.s("nickname");
            u = newUser("", "", nick, r.s("imageurl").isEmpty() ? AVATAR : r.s("imageurl"), r.i("gender") == 2 ? 2 : 1);
            put(u, "UID", uid, "Channel", channel, "DownChannel", r.s("downchannel"));
        }
        return loginReply(u, "登录成功");
    }

    JsonObject invitationCode(Req r) {
        if (!s(r.me, "RegInvitationCode").isEmpty()) return fail("您已填写过邀请码");
        JsonObject inviter = find("users", "InvitationCode", r.s("invitationCode"));
        if (inviter == null) return fail("邀请码不存在");
        if (inviter == r.me) return fail("不能填写自己的邀请码");
        invited(r.me, inviter);
        return ok("邀请码填写成功");
    }

    JsonObject delPushMsg(Req r) {
        int n = 0;
        for (String id : r.s("msgid").split(",")) {
            if (id.trim().matches("\\d+")) {
                add("deleted", "User_Id", r.me(), "Msg", id.trim());
                n++;
            }
        }
        return n == 0 ? fail("请选择消息") : ok("删除成功");
    }

    // ---------------- profile and social ----------------

    static int level(JsonObject u) {
        return 1 + i(u, "Exp") / 100;
    }

    /** The level as the profile and level screens read it: "V1" to "V6". */
    static String levelName(JsonObject u) {
        return "V" + Math.min(6, level(u));
    }

    /** The fields of a user shown next to a book, comment or work (no Id: the caller sets it). */
    JsonObject who(JsonObject u, JsonObject me) {
        return o("User_Id", i(u, "Id"), "NickName", s(u, "NickName"), "UserPhoto", s(u, "UserPhoto"), "Sex", i(u, "Sex"),
                "UserLevel", level(u), "UserType", i(u, "UserType"), "UnderWrite", s(u, "UnderWrite"), "IsFocus", focusing(me, u));
    }

    int focusing(JsonObject me, JsonObject u) {
        return me != null && u != null && find("follows", "User_Id", i(me, "Id"), "To", i(u, "Id")) != null ? 1 : 0;
    }

    JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        for (String k : new String[]{"Pwd", "Mobile", "UID", "Alipayno", "Realname"}) p.remove(k);
        return put(p, "UserLevel", level(u), "RunningDays", running(u));
    }

    JsonObject userInfo(Req r) {
        JsonObject u = r.i("userid") > 0 ? user(r.i("userid")) : r.me;
        if (u == null) return fail("用户不存在");
        int id = i(u, "Id");
        return ok("", "info", put(profile(u), "UserLevel", levelName(u)), "fansnum", count("follows", "To", id),
                "focusnum", count("follows", "User_Id", id),
                "IsFocus", focusing(r.me, u), "IsSign", find("signs", "User_Id", id, "SignDate", today()) != null ? 1 : 0);
    }

    JsonObject userBaseInfo(Req r) {
        JsonObject u = r.me != null ? r.me : user(r.i("userid"));
        return u == null ? fail("请先登录") : ok("", "usersinfo", profile(u));
    }

    JsonObject updateUserInfo(Req r) {
        String nick = r.s("nickname"), birthday = r.s("birthday");
        JsonObject other = nick.isEmpty() ? null : find("users", "NickName", nick);
        if (other != null && other != r.me) return fail("该昵称已被使用");
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("生日格式不正确");
        if (!nick.isEmpty()) put(r.me, "NickName", nick);
        if (r.i("sex") == 1 || r.i("sex") == 2) put(r.me, "Sex", r.i("sex"));
        if (!r.s("imageurl").isEmpty() && !r.s("imageurl").equals("null")) put(r.me, "UserPhoto", r.s("imageurl"));
        put(r.me, "Birthday", birthday, "UnderWrite", r.s("underwrite"));
        return ok("修改成功");
    }

    JsonObject userLevel(Req r) {
        return ok("", "info", o("UserLevel", levelName(r.me), "DiffLevel", 100 - i(r.me, "Exp") % 100, "UserPhoto", s(r.me, "UserPhoto")));
    }

    JsonObject focus(Req r) {
        JsonObject to = user(r.i("touserid"));
        if (to == null) return fail("用户不存在");
        if (to == r.me) return fail("不能关注自己");
        if (r.i("atype") == 0) {
            remove("follows", "User_Id", r.me(), "To", i(to, "Id"));
            return ok("已取消关注");
        }
        if (focusing(r.me, to) == 0) add("follows", "User_Id", r.me(), "To", i(to, "Id"));
        return ok("关注成功");
    }

    JsonObject followList(Req r, boolean mine) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(where("follows", mine ? "User_Id" : "To", r.me()))) {
            JsonObject u = user(i(f, mine ? "To" : "User_Id"));
            if (u != null) out.add(put(who(u, r.me), "Id", i(u, "Id")));
        }
        if (!mine) seen.put(r.me() + ":focusme", out.size());
        return page(ok(""), "info", out, r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject userBooksTopics(Req r) {
        int uid = r.i("userid");
        List<JsonObject> list = r.s("type").equals("topic") ? topicCards(newest(where("topics", "User_Id", uid)), r.me)
                : cards(newest(where("books", "Author_Id", uid)), r.me);
        return page(ok(""), "info", list, r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject regIdCard(Req r) {
        if (!r.s("idcard").matches("\\d{15}|\\d{17}[\\dXx]")) return fail("身份证号码不正确");
        if (r.s("name").isEmpty()) return fail("请输入真实姓名");
        put(r.me, "IDCard", r.s("idcard"), "RealName", r.s("name"));
        if (i(r.me, "UserType") < 2) put(r.me, "UserType", 2);
        return ok("认证成功");
    }

    JsonObject invitationInfo(Req r) {
        return ok("", "info", o("InvitationCode", s(r.me, "InvitationCode"), "RegInvitationCode", s(r.me, "RegInvitationCode"),
                "InvitationRules", s(texts, "invite"), "InvitationCodeImgUrl", s(r.me, "InvitationCodeImgUrl"),
                "InvitationPic", s(texts, "invitepic")));
    }

    JsonObject suggest(Req r) {
        if (r.s("content").isEmpty()) return fail("请输入反馈内容");
        add("suggests", "User_Id", r.me(), "Content", r.s("content"), "Contact", r.s("contact"));
        return ok("提交成功");
    }

    // ---------------- messages ----------------

    /** The author of a book (b), topic (t) or work (w, f). */
    int owner(String kind, int target) {
        if (kind.equals("b")) return i(book(target), "Author_Id");
        if (kind.equals("t")) return i(find("topics", "Id", target), "User_Id");
        return i(work(target), "User_Id");
    }

    /** What a comment or like is about, with the field names of the message beans. */
    JsonObject target(String kind, int id) {
        JsonObject x = kind.equals("b") ? book(id) : kind.equals("t") ? find("topics", "Id", id) : work(id);
        JsonObject u = user(owner(kind, id));
        JsonObject v = o("CreateUser_Id", i(u, "Id"), "CreateNickName", s(u, "NickName"), "CreateUserPhoto", s(u, "UserPhoto"));
        if (kind.equals("b")) {
            return put(v, "Book_id", id, "BookName", s(x, "BookName"), "BookPhoto", s(x, "BookPhoto"), "BookDesc", s(x, "BookDesc"),
                    "WorksName", s(x, "BookName"), "WorksPhoto", s(x, "BookPhoto"), "WorksDesc", s(x, "BookDesc"), "FileType", "book",
                    "WorksTypeTitle", s(type(i(x, "WorksType_ID")), "Title"), "ChapterCount", published(id).size());
        }
        if (kind.equals("t")) {
            return put(v, "BbsTopic_Id", id, "TopicTitle", s(x, "TopicTitle"), "TopicContent", s(x, "TopicContent"),
                    "WorksName", s(x, "TopicTitle"), "WorksDesc", s(x, "TopicContent"), "FileType", "topic");
        }
        return put(v, "Works_id", id, "WorksName", s(x, "WorksName"), "WorksPhoto", s(x, "WorksPhoto"),
                "WorksDesc", s(x, "WorksDesc"), "FileType", s(x, "FileType"));
    }

    JsonObject commentView(JsonObject c, JsonObject me) {
        JsonObject u = user(i(c, "User_Id"));
        JsonObject parent = find("comments", "Id", i(c, "ParentId"));
        JsonObject pu = user(i(parent, "User_Id"));
        JsonObject v = put(who(u, me), "Id", i(c, "Id"), "Message_Id", i(c, "Id"), "ParentId", i(c, "ParentId"),
                "ReplyContent", s(c, "ReplyContent"), "CreateTime", s(c, "CreateTime"), "ParentNickName", s(pu, "NickName"),
                "ParentReplyContent", s(parent, "ReplyContent"), "ReplyUser_Id", i(u, "Id"), "ReplyNickName", s(u, "NickName"),
                "ReplyUserPhoto", s(u, "UserPhoto"), "my_User_Id", me == null ? 0 : i(me, "Id"));
        for (Map.Entry<String, JsonElement> e : target(s(c, "Kind"), i(c, "Target")).entrySet()) v.add(e.getKey(), e.getValue());
        return v;
    }

    List<JsonObject> commentViews(String kind, int target, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(where("comments", "Kind", kind, "Target", target))) out.add(commentView(c, me));
        return out;
    }

    List<JsonObject> commentsOnMine(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : t("comments")) {
            if (i(c, "User_Id") != i(me, "Id") && owner(s(c, "Kind"), i(c, "Target")) == i(me, "Id")) out.add(c);
        }
        return out;
    }

    List<JsonObject> repliesToMe(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : t("comments")) {
            JsonObject parent = find("comments", "Id", i(c, "ParentId"));
            if (parent != null && i(parent, "User_Id") == i(me, "Id") && i(c, "User_Id") != i(me, "Id")) out.add(c);
        }
        return out;
    }

    List<JsonObject> likesOnMine(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : t("likes")) {
            if (i(l, "User_Id") != i(me, "Id") && !s(l, "Kind").equals("f") && owner(s(l, "Kind"), i(l, "Target")) == i(me, "Id")) out.add(l);
        }
        return out;
    }

    int unread(JsonObject me, String kind) {
        if (me == null) return 0;
        int total = kind.equals("comment") ? commentsOnMine(me).size() : kind.equals("reply") ? repliesToMe(me).size()
                : kind.equals("thumbsup") ? likesOnMine(me).size() : kind.equals("focusme") ? count("follows", "To", i(me, "Id"))
                : t("notices").size();
        Integer read = seen.get(i(me, "Id") + ":" + kind);
        return Math.max(0, total - (read == null ? 0 : read));
    }

    /** Comments, replies or likes about the user's things, newest first; listing marks them read. */
    JsonObject messages(Req r, String kind, List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : newest(records)) {
            if (find("deleted", "User_Id", r.me(), "Msg", i(x, "Id")) != null) continue;
            if (kind.equals("thumbsup")) {
                JsonObject u = user(i(x, "User_Id"));
                JsonObject v = put(who(u, r.me), "Id", i(x, "Id"), "Message_Id", i(x, "Id"), "CreateTime", s(x, "CreateTime"),
                        "ReplyContent", "赞了你的作品", "ThumbSupuserUser_Id", i(u, "Id"), "ThumbSupuserNickName", s(u, "NickName"),
                        "ThumbSupuserUserPhoto", s(u, "UserPhoto"));
                for (Map.Entry<String, JsonElement> e : target(s(x, "Kind"), i(x, "Target")).entrySet()) v.add(e.getKey(), e.getValue());
                out.add(v);
            } else {
                out.add(commentView(x, r.me));
            }
        }
        seen.put(r.me() + ":" + kind, records.size());
        return page(ok(""), "info", out, r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject notices(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : newest(t("notices"))) if (r.me == null || find("deleted", "User_Id", r.me(), "Msg", i(n, "Id")) == null) list.add(n);
        JsonObject res = ok("", "commentcount", unread(r.me, "comment"), "replycount", unread(r.me, "reply"),
                "thumbsupcount", unread(r.me, "thumbsup"), "focusmecount", unread(r.me, "focusme"));
        if (r.me != null && r.i("pageindex") > 0) seen.put(r.me() + ":sys", t("notices").size());
        return page(res, "info", list, r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject unreadCount(Req r) {
        String type = r.s("type");
        int n = type.equals("thumbsupuser") ? unread(r.me, "thumbsup") : type.equals("comment") ? unread(r.me, "comment")
                : unread(r.me, "comment") + unread(r.me, "reply") + unread(r.me, "thumbsup") + unread(r.me, "focusme") + unread(r.me, "sys");
        return ok("", "recordcount", n);
    }

    // ---------------- books ----------------

    JsonObject book(int id) {
        return find("books", "Id", id);
    }

    JsonObject type(int id) {
        return find("types", "Id", id);
    }

    JsonObject work(int id) {
        return find("works", "Id", id);
    }

    /** Published chapters of a book, in order. */
    List<JsonObject> published(int bookId) {
        return sorted(where("chapters", "Book_id", bookId, "Status", 1), "Sort");
    }

    int likes(String kind, int target) {
        return count("likes", "Kind", kind, "Target", target);
    }

    int hot(JsonObject b) {
        int id = i(b, "Id");
        return i(b, "ReadCount") + 10 * likes("b", id) + 5 * count("comments", "Kind", "b", "Target", id) + count("shelf", "Book_id", id);
    }

    /** A book with every field the book beans read, for the given reader. */
    JsonObject card(JsonObject b, JsonObject me) {
        int id = i(b, "Id"), size = 0;
        JsonObject a = user(i(b, "Author_Id")), ty = type(i(b, "WorksType_ID"));
        List<JsonObject> chapters = published(id);
        for (JsonObject c : chapters) size += s(c, "ChapterContent").length();
        String nick = s(a, "NickName"), title = s(ty, "Title");
        int meId = me == null ? 0 : i(me, "Id");
        return put(who(a, me), "Id", id, "Book_id", id, "BookName", s(b, "BookName"), "Name", s(b, "BookName"),
                "BookPhoto", s(b, "BookPhoto"), "Pic", s(b, "BookPhoto"), "BgPhoto", s(b, "BookPhoto"), "BookDesc", s(b, "BookDesc"),
                "BookContent", s(b, "BookDesc"), "AuthorName", nick, "author_name", nick, "Author_Name", nick, "AuthorPhoto", s(a, "UserPhoto"),
                "Author_Id", i(a, "Id"), "Author_ID", i(a, "Id"), "TypeTitle", title, "WorksTypeTitle", title, "WorksType_ID", i(ty, "Id"),
                "ParentWorksType_ID", i(ty, "ParentId") > 0 ? i(ty, "ParentId") : i(ty, "Id"), "WorksTypePhoto", s(ty, "Photo"),
                "IsEnd", i(b, "IsEnd"), "IsVoice", i(b, "IsVoice"), "BookType", i(b, "IsVoice") > 0 ? 2 : 1, "ChapterCount", chapters.size(),
                "SizeCount", size, "CommentCount", count("comments", "Kind", "b", "Target", id), "ReadCount", i(b, "ReadCount"),
                "ThumbsupNum", likes("b", id), "FavoriteCount", count("shelf", "Book_id", id), "HotValue", hot(b),
                "CreateTime", s(b, "CreateTime"), "UpdateTime", chapters.isEmpty() ? s(b, "CreateTime") : s(chapters.get(chapters.size() - 1), "UpdateTime"),
                "ChapterLimit", 0, "Sort", id, "ProId", i(b, "ProId"),
                "IsSupport", find("likes", "Kind", "b", "Target", id, "User_Id", meId) != null ? 1 : 0,
                "IsInShelf", find("shelf", "Book_id", id, "User_Id", meId) != null ? 1 : 0,
                "IsFavorite", find("shelf", "Book_id", id, "User_Id", meId) != null ? 1 : 0);
    }

    List<JsonObject> cards(List<JsonObject> books, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) out.add(card(b, me));
        return out;
    }

    List<JsonObject> books(boolean voice) {
        return top(where("books", "IsVoice", voice ? 1 : 0), 1000);
    }

    List<JsonObject> tagged(String tag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : t("books")) if (strings(b, "Tags").contains(tag)) out.add(b);
        return out;
    }

    /** Books of a type (with its sub-types) or of a tag id (e.g. 75, fan fiction); 0 = all. */
    List<JsonObject> ofType(int typeId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject tag = find("tags", "Id", typeId);
        for (JsonObject b : t("books")) {
            JsonObject ty = type(i(b, "WorksType_ID"));
            if (typeId == 0 || i(ty, "Id") == typeId || i(ty, "ParentId") == typeId
                    || tag != null && strings(b, "Tags").contains(s(tag, "Code"))) out.add(b);
        }
        return out;
    }

    List<JsonObject> signedBooks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : t("books")) if (i(user(i(b, "Author_Id")), "UserType") == 3) out.add(b);
        return out;
    }

    /** Books by descending hot value, at most n. */
    List<JsonObject> top(List<JsonObject> books, int n) {
        List<JsonObject> out = new ArrayList<>(books);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return hot(y) - hot(x);
            }
        });
        return first(out, n);
    }

    static <T> List<T> first(List<T> list, int n) {
        return n > 0 && n < list.size() ? new ArrayList<>(list.subList(0, n)) : list;
    }

    /** Newest first by CreateTime, then by Id. */
    static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int c = s(y, "CreateTime").compareTo(s(x, "CreateTime"));
                return c != 0 ? c : i(y, "Id") - i(x, "Id");
            }
        });
        return out;
    }

    static List<JsonObject> sorted(List<JsonObject> list, final String key) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return i(x, key) - i(y, key);
            }
        });
        return out;
    }

    JsonObject indexBooks(Req r) {
        List<JsonObject> all = cards(books(false), r.me);
        List<List<JsonObject>> groups = new ArrayList<>();
        for (int k = 0; k < all.size(); k += 3) groups.add(all.subList(k, Math.min(all.size(), k + 3)));
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonObject n : newest(t("notices"))) msgs.add(o("Title", s(n, "Title")));
        return ok("", "info", o("list_banner", where("banners", "AId", 4), "list_advert", where("banners", "AId", 7), "list_msg", msgs,
                "list_a", first(all, 6), "list_u", groups, "list_author", cards(signedBooks(), r.me),
                "list_new", cards(newest(books(false)), r.me), "list_tongren", cards(tagged("tongren"), r.me)));
    }

    JsonObject storeList(Req r) {
        int menu = r.i("menuid"), index = Math.max(1, r.i("pageindex")), size = r.i("pagesize") > 0 ? r.i("pagesize") : 10;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : top(t("books"), 1000)) {
            boolean in = menu == 0 || strings(b, "Menus").contains("" + menu) || (menu == 10003 && i(b, "IsVoice") > 0);
            if (in) list.add(b);
        }
        JsonObject res = page(o(), "items", cards(list, r.me), index, size);
        return ok("", "info", o("items", res.get("items"), "pageIndex", index, "hasNextPage", i(res, "isnext") == 1));
    }

    List<JsonObject> matching(String key) {
        List<JsonObject> out = new ArrayList<>();
        String k = key.toLowerCase();
        for (JsonObject b : top(t("books"), 1000)) {
            String text = (s(b, "BookName") + " " + s(user(i(b, "Author_Id")), "NickName") + " " + s(b, "BookDesc")).toLowerCase();
            if (!k.isEmpty() && text.contains(k)) out.add(b);
        }
        return out;
    }

    JsonObject search(Req r) {
        return ok("", "info", o("items", cards(matching(r.s("key")), r.me), "pageIndex", 1, "hasNextPage", false));
    }

    JsonObject suggestions(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : first(matching(r.s("key")), 10)) out.add(o("Id", i(b, "Id"), "Name", s(b, "BookName"), "IsVoice", i(b, "IsVoice")));
        return ok("", "info", out);
    }

    JsonObject hotWords() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : top(t("books"), 8)) out.add(o("Id", i(b, "Id"), "Name", s(b, "BookName")));
        return ok("", "info", out);
    }

    JsonObject liujiPage(Req r) {
        return ok("", "info", o("list_author", cards(top(signedBooks(), 6), r.me), "list_new", cards(newest(books(false)), r.me)));
    }

    JsonObject dataForTag(Req r) {
        String menu = r.s("menuname");
        if (menu.equals("cnxhinfo")) {
            JsonObject sp = find("specials", "Id", r.i("promid"));
            if (sp == null) return fail("专题不存在");
            List<JsonObject> list = new ArrayList<>();
            for (String id : strings(sp, "Books")) if (book(Integer.parseInt(id)) != null) list.add(book(Integer.parseInt(id)));
            return ok("", "info", o("Id", i(sp, "Id"), "Title", s(sp, "Title"), "Photo", s(sp, "Photo"), "Desc", s(sp, "Desc"),
                    "bookList", cards(list, r.me)));
        }
        List<JsonObject> list = menu.equals("zzfl") ? t("articles") : menu.equals("cnxh") ? t("specials")
                : menu.equals("xblj") || menu.equals("jrbd") ? cards(tagged(menu), r.me) : null;
        return list == null ? fail("未知的分类") : page(ok(""), "info", list, r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject rankList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : top(ofType(r.i("typeid")), 1000)) {
            if (r.i("isend") >= 0 && r.p.containsKey("isend") && i(b, "IsEnd") != r.i("isend")) continue;
            if (r.i("issign") == 1 && i(user(i(b, "Author_Id")), "UserType") != 3) continue;
            list.add(b);
        }
        return page(ok(""), "info", cards(list, r.me), r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject goldList(Req r) {
        final Map<Integer, Integer> total = new LinkedHashMap<>();
        for (JsonObject x : t("rewards")) {
            Integer sum = total.get(i(x, "User_Id"));
            total.put(i(x, "User_Id"), (sum == null ? 0 : sum) + i(x, "Money"));
        }
        List<Integer> ids = new ArrayList<>(total.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer x, Integer y) {
                return total.get(y) - total.get(x);
            }
        });
        List<JsonObject> out = new ArrayList<>();
        for (int id : first(ids, r.i("topnum"))) out.add(put(who(user(id), r.me), "Id", id, "TotalLiuJMoney", total.get(id)));
        return ok("", "info", out);
    }

    JsonObject typeCard(JsonObject ty) {
        return o("Id", i(ty, "Id"), "Title", s(ty, "Title"), "WorksTypeTitle", s(ty, "Title"), "WorksTypeDesc", s(ty, "Desc"),
                "WorksTypePhoto", s(ty, "Photo"));
    }

    JsonObject worldInfo(Req r) {
        JsonObject ty = type(r.i("id"));
        if (ty == null) return fail("分类不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : where("types", "ParentId", i(ty, "Id"))) list.add(typeCard(c));
        return ok("", "info", Collections.singletonList(typeCard(ty)), "list", list.isEmpty() ? Collections.singletonList(typeCard(ty)) : list);
    }

    /** Top-level types, each with its sub-types in `times` (EventRes) and its own fields (EraRes). */
    JsonObject worksTypes() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ty : where("types", "ParentId", 0)) {
            List<JsonObject> times = new ArrayList<>();
            for (JsonObject c : where("types", "ParentId", i(ty, "Id"))) times.add(o("Id", i(c, "Id"), "Title", s(c, "Title")));
            out.add(put(typeCard(ty), "times", times));
        }
        return ok("", "info", out);
    }

    // ---------------- book detail, reading, shelf ----------------

    List<Integer> canRead(JsonObject b, JsonObject me) {
        List<Integer> out = new ArrayList<>();
        int meId = me == null ? -1 : i(me, "Id");
        for (JsonObject c : published(i(b, "Id"))) {
            if (i(c, "Price") == 0 || i(b, "Author_Id") == meId || find("bought", "User_Id", meId, "Chapter", i(c, "Id")) != null) {
                out.add(i(c, "Id"));
            }
        }
        return out;
    }

    JsonObject bookInfo(Req r) {
        JsonObject b = book(r.i("bookid"));
        if (b == null) return fail("书籍不存在");
        put(b, "ReadCount", i(b, "ReadCount") + 1);
        JsonObject c = card(b, r.me);
        // the detail prints SizeCount followed by 万字: units of 10,000 characters, two places, rounded up
        put(c, "SizeCount", Math.ceil(i(c, "SizeCount") / 100.0) / 100);
        return ok("", "info", Collections.singletonList(c), "chaptercount", i(c, "ChapterCount"), "updatetime", s(c, "UpdateTime"),
                "canreadlist", canRead(b, r.me));
    }

    JsonObject comment(Req r, String kind, int target, boolean exists) {
        String content = r.s("content");
        if (!exists) return fail("评论的内容不存在");
        if (content.isEmpty()) return fail("请输入评论内容");
        if (content.length() > 500) return fail("评论内容不能超过500字");
        int pid = r.i("pid");
        if (pid > 0 && find("comments", "Id", pid, "Kind", kind, "Target", target) == null) return fail("回复的评论不存在");
        add("comments", "Kind", kind, "Target", target, "User_Id", r.me(), "ParentId", pid, "ReplyContent", content);
        task(r.me, "comment", "评论");
        return ok("评论成功");
    }

    JsonObject like(Req r, String kind, int target, boolean exists) {
        if (!exists) return fail("内容不存在");
        boolean on = r.i("atype") == 1;
        if (!on) remove("likes", "Kind", kind, "Target", target, "User_Id", r.me());
        else if (find("likes", "Kind", kind, "Target", target, "User_Id", r.me()) == null) add("likes", "Kind", kind, "Target", target, "User_Id", r.me());
        String what = kind.equals("f") ? "收藏" : "点赞";
        return ok(on ? what + "成功" : "已取消" + what, "info", likes(kind, target));
    }

    static float percent(String text) {
        try {
            float f = Float.parseFloat(text);
            return Float.isNaN(f) || Float.isInfinite(f) ? 0 : Math.max(0, Math.min(1, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    JsonObject addShelf(Req r) {
        if (book(r.i("bookid")) == null) return fail("书籍不存在");
        if (find("shelf", "User_Id", r.me(), "Book_id", r.i("bookid")) != null) return fail("该书已在书架中");
        add("shelf", "User_Id", r.me(), "Book_id", r.i("bookid"), "PercentOfRead", percent(r.s("percent")));
        return ok("加入书架成功");
    }

    JsonObject shelfList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : newest(where("shelf", "User_Id", r.me()))) {
            JsonObject b = book(i(x, "Book_id"));
            if (b != null) out.add(put(card(b, r.me), "Id", i(x, "Id"), "PercentOfRead", x.get("PercentOfRead"), "CreateTime", s(x, "CreateTime")));
        }
        return page(ok(""), "info", out, r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject upShelf(Req r) {
        JsonObject x = find("shelf", "User_Id", r.me(), "Book_id", r.i("bookid"));
        if (x == null) return fail("该书不在书架中");
        if (!r.s("percent").matches("NaN|.*Infinity")) put(x, "PercentOfRead", percent(r.s("percent")));
        return ok("");
    }

    int weekMinutes(JsonObject me) {
        String monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
        int seconds = 0;
        for (JsonObject x : where("readtimes", "User_Id", i(me, "Id"))) if (s(x, "Day").compareTo(monday) >= 0) seconds += i(x, "Seconds");
        return seconds / 60;
    }

    JsonObject readTime(Req r) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        long span;
        try {
            span = (f.parse(r.s("endtime")).getTime() - f.parse(r.s("starttime")).getTime()) / 1000;
        } catch (ParseException e) {
            return fail("时间格式不正确");
        }
        if (span < 0) return fail("结束时间早于开始时间");
        if (book(r.i("bookid")) == null) return fail("书籍不存在");
        add("readtimes", "User_Id", r.me(), "Book_id", r.i("bookid"), "Seconds", span, "Day", r.s("starttime").substring(0, 10));
        task(r.me, "read", "阅读");
        return ok("");
    }

    JsonObject chapterCard(JsonObject c) {
        return o("Id", i(c, "Id"), "ChapterName", s(c, "ChapterName"), "Sort", i(c, "Sort"), "Price", i(c, "Price"),
                "UpdateTime", s(c, "UpdateTime"), "ChapterContentSize", s(c, "ChapterContent").length());
    }

    JsonObject chapterList(Req r) {
        JsonObject b = book(r.i("bookid"));
        if (b == null) return fail("书籍不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : published(i(b, "Id"))) list.add(chapterCard(c));
        return page(ok("", "canreadlist", canRead(b, r.me)), "info", list, r.i("pageindex"), r.i("pagesize"));
    }

    /** Chapter texts from a start chapter on (the reader's getchapterlistnew); locked chapters carry no text. */
    JsonObject chapterTexts(Req r) {
        JsonObject b = book(r.i("bookid"));
        if (b == null) return fail("书籍不存在");
        List<JsonObject> all = published(i(b, "Id"));
        List<Integer> readable = canRead(b, r.me);
        int start = 0;
        for (int k = 0; k < all.size(); k++) if (i(all.get(k), "Id") == r.i("chapterid")) start = k;
        if (r.i("chapterid") > 0 && (all.isEmpty() || i(all.get(start), "Id") != r.i("chapterid"))) return fail("章节不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : first(all.subList(start, all.size()), r.i("topnum") > 0 ? r.i("topnum") : 3)) {
            out.add(o("chapterid", i(c, "Id"), "chaptername", s(c, "ChapterName"), "Price", i(c, "Price"),
                    "chaptercontent", readable.contains(i(c, "Id")) ? s(c, "ChapterContent") : ""));
        }
        return ok("", "info", o("chapters", out), "canreadlist", readable);
    }

    JsonObject buyChapter(Req r) {
        JsonObject c = find("chapters", "Id", r.i("chapterid"), "Status", 1);
        if (c == null) return fail("章节不存在");
        JsonObject b = book(i(c, "Book_id"));
        if (canRead(b, r.me).contains(i(c, "Id"))) return ok("已购买");
        if (i(r.me, "LiuJMoney") < i(c, "Price")) return fail("余额不足，请先充值");
        addCoins(r.me, -i(c, "Price"), "订阅《" + s(b, "BookName") + "》" + s(c, "ChapterName"));
        add("bought", "User_Id", r.me(), "Chapter", i(c, "Id"));
        add("income", "User_Id", i(b, "Author_Id"), "RewardMoney", i(c, "Price"), "RecordDesc", "章节订阅《" + s(b, "BookName") + "》");
        return ok("购买成功");
    }

    JsonObject report(Req r) {
        boolean work = r.p.containsKey("workid");
        if (work ? work(r.i("workid")) == null : book(r.i("bookid")) == null) return fail("举报的内容不存在");
        add("reports", "User_Id", r.me(), "Book_id", r.i("bookid"), "Works_id", r.i("workid"), "BadType", r.i("badtype"));
        return ok("举报成功");
    }

    JsonObject reward(Req r) {
        JsonObject b = book(r.i("bookid"));
        int money = r.i("money");
        if (b == null) return fail("书籍不存在");
        if (money <= 0) return fail("打赏金额不正确");
        if (i(r.me, "LiuJMoney") < money) return fail("余额不足，请先充值");
        addCoins(r.me, -money, "打赏《" + s(b, "BookName") + "》");
        add("rewards", "User_Id", r.me(), "Book_id", i(b, "Id"), "Money", money);
        add("income", "User_Id", i(b, "Author_Id"), "RewardMoney", money, "RecordDesc", "读者打赏《" + s(b, "BookName") + "》");
        return ok("打赏成功");
    }

    JsonObject fans(Req r) {
        final Map<Integer, Integer> total = new LinkedHashMap<>();
        for (JsonObject x : where("rewards", "Book_id", r.i("bookid"))) {
            Integer sum = total.get(i(x, "User_Id"));
            total.put(i(x, "User_Id"), (sum == null ? 0 : sum) + i(x, "Money"));
        }
        List<Integer> ids = new ArrayList<>(total.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer x, Integer y) {
                return total.get(y) - total.get(x);
            }
        });
        List<JsonObject> top = new ArrayList<>(), list = new ArrayList<>();
        for (int id : ids) {
            JsonObject u = user(id);
            int m = total.get(id), rank = m >= 5000 ? 3 : m >= 1000 ? 2 : m >= 100 ? 1 : 0;
            if (top.size() < 4) top.add(o("NickName", s(u, "NickName"), "UserPhoto", s(u, "UserPhoto")));
            list.add(o("NickName", s(u, "NickName"), "UserPhoto", s(u, "UserPhoto"), "TotalRewardMoney", m,
                    "FansTitle", new String[]{"书童", "学士", "掌门", "盟主"}[rank], "Color", new String[]{"#88b6f2", "#6fc3a0", "#f5a623", "#e8544e"}[rank]));
        }
        while (top.size() < 4) top.add(o("NickName", "", "UserPhoto", ""));
        Integer mine = r.me == null ? null : total.get(r.me());
        return page(ok("", "info", top, "myrewardmoney", mine == null ? 0 : mine), "list", list, r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject storeBookInfo(Req r) {
        JsonObject b = book(r.i("bookid"));
        if (b == null) return fail("书籍不存在");
        put(b, "ReadCount", i(b, "ReadCount") + 1);
        JsonObject c = card(b, r.me), a = user(i(b, "Author_Id"));
        return ok("", "info", put(c, "chaptercount", i(c, "ChapterCount"), "authorinfo", o("Id", i(a, "Id"), "AuthorName", s(a, "NickName"),
                "AuthorPhoto", s(a, "UserPhoto"), "AuthorDesc", s(a, "UnderWrite"), "TypeTitle", s(c, "TypeTitle"))));
    }

    JsonObject voiceChapters(Req r) {
        JsonObject b = book(r.i("bookid"));
        if (b == null) return fail("书籍不存在");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : published(i(b, "Id"))) {
            items.add(put(chapterCard(c), "Voice", s(c, "Voice"), "Path", s(c, "Voice"), "Duration", i(c, "Duration"),
                    "BookId", i(b, "Id"), "BookName", s(b, "BookName"), "Author", s(user(i(b, "Author_Id")), "NickName"),
                    "CoverPath", s(b, "BookPhoto")));
        }
        List<Integer> readable = canRead(b, r.me);
        return r.p.containsKey("pagesize") ? ok("", "info", o("canreadlist", readable, "items", items))
                : ok("", "info", items, "canreadlist", readable);
    }

    JsonObject chapterInfo(Req r) {
        JsonObject c = find("chapters", "Id", r.i("chapterid"));
        JsonObject b = c == null ? null : book(i(c, "Book_id"));
        boolean mine = r.me != null && i(b, "Author_Id") == r.me();
        if (b == null || !mine && (i(c, "Status") != 1 || !canRead(b, r.me).contains(i(c, "Id")))) return fail("章节不存在或未购买");
        return ok("", "info", o("Id", i(c, "Id"), "ChapterName", s(c, "ChapterName"), "AuthorDesc", s(c, "AuthorDesc"),
                "ChapterContent", s(c, "ChapterContent")));
    }

    // ---------------- sign-in, points, goods ----------------

    void addPoints(JsonObject u, int amount, String remark, String task) {
        put(u, "Point", i(u, "Point") + amount);
        if (amount > 0) put(u, "Exp", i(u, "Exp") + amount);
        add("pointlog", "User_Id", i(u, "Id"), "Amount", Math.abs(amount), "RecordType", amount > 0 ? 1 : 2, "Remark", remark, "Task", task);
    }

    void addCoins(JsonObject u, int amount, String desc) {
        put(u, "LiuJMoney", i(u, "LiuJMoney") + amount);
        add("coinlog", "User_Id", i(u, "Id"), "RewardMoney", amount, "RecordDesc", desc);
    }

    boolean doneToday(JsonObject u, String task) {
        for (JsonObject x : where("pointlog", "User_Id", i(u, "Id"), "Task", task)) if (s(x, "CreateTime").startsWith(today())) return true;
        return false;
    }

    /** The daily task's points, once a day. */
    void task(JsonObject u, String code, String remark) {
        JsonObject t = find("tasks", "Code", code);
        if (t != null && !doneToday(u, code)) addPoints(u, i(t, "Point"), remark, code);
    }

    int running(JsonObject u) {
        LocalDate d = LocalDate.now();
        if (find("signs", "User_Id", i(u, "Id"), "SignDate", d.toString()) == null) d = d.minusDays(1);
        int n = 0;
        while (find("signs", "User_Id", i(u, "Id"), "SignDate", d.toString()) != null) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    int makeupsLeft(JsonObject u) {
        int used = 0;
        for (JsonObject x : where("signs", "User_Id", i(u, "Id"), "SignType", 2)) if (s(x, "CreateTime").startsWith(today().substring(0, 7))) used++;
        return Math.max(0, 3 - used);
    }

    JsonObject signLog(Req r) {
        String month = today().substring(0, 7), last = LocalDate.now().minusMonths(1).toString().substring(0, 7);
        List<JsonObject> now = new ArrayList<>(), before = new ArrayList<>();
        for (JsonObject x : sorted(where("signs", "User_Id", r.me()), "Id")) {
            JsonObject v = o("User_Id", r.me(), "SignDate", s(x, "SignDate"), "SignType", i(x, "SignType"));
            if (s(x, "SignDate").startsWith(month)) now.add(v);
            else if (s(x, "SignDate").startsWith(last)) before.add(v);
        }
        return ok("", "infothis", now, "infolast", before, "runningdays", running(r.me), "surplussign", makeupsLeft(r.me));
    }

    JsonObject sign(Req r) {
        LocalDate d;
        try {
            d = LocalDate.parse(r.s("signdate"));
        } catch (RuntimeException e) {
            d = null;
        }
        LocalDate now = LocalDate.now();
        String error = d == null ? "日期格式不正确" : d.isAfter(now) ? "不能签到未来的日期" : d.isBefore(now.minusDays(7)) ? "只能补签最近7天"
                : find("signs", "User_Id", r.me(), "SignDate", d.toString()) != null ? "该日已签到"
                : !d.equals(now) && makeupsLeft(r.me) == 0 ? "本月补签次数已用完" : null;
        if (error != null) return fail(error, "point", 0, "runningdays", running(r.me), "signInTips", "");
        boolean makeup = !d.equals(now);
        add("signs", "User_Id", r.me(), "SignDate", d.toString(), "SignType", makeup ? 2 : 1);
        int days = running(r.me), point = makeup ? 2 : days % 7 == 0 ? 15 : i(find("tasks", "Code", "sign"), "Point");
        addPoints(r.me, point, makeup ? "补签" : "每日签到", makeup ? "" : "sign");
        return ok("签到成功", "point", point, "runningdays", days,
                "signInTips", (makeup ? "补签成功" : "已连续签到" + days + "天") + "，获得" + point + "积分");
    }

    JsonObject pointTasks(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : t("tasks")) {
            out.add(put(t.deepCopy(), "IsEnd", r.me != null && doneToday(r.me, s(t, "Code")) ? 1 : 0));
        }
        return ok("", "info", out);
    }

    JsonObject goodsInfo(Req r) {
        JsonObject g = find("goods", "Id", r.i("goodid"));
        JsonObject a = r.me == null ? null : find("addresses", "User_Id", r.me());
        if (a == null) a = o("RealName", "", "Tel", "", "Province", "", "City", "", "Area", "", "Address", "");
        List<JsonObject> info = new ArrayList<>(), sku = new ArrayList<>();
        if (g != null) {
            JsonObject copy = g.deepCopy();
            copy.remove("sku");
            info.add(copy);
            for (JsonElement e : g.getAsJsonArray("sku")) sku.add(put(e.getAsJsonObject().deepCopy(), "GoodsId", i(g, "Id")));
        }
        return ok("", "info", o("goodinfo", info, "sku", sku), "address", a);
    }

    JsonObject buyGoods(Req r) {
        JsonObject g = find("goods", "Id", r.i("goodid")), sku = null;
        if (g == null) return fail("商品不存在");
        for (JsonElement e : g.getAsJsonArray("sku")) if (i(e.getAsJsonObject(), "Id") == r.i("specid")) sku = e.getAsJsonObject();
        int num = r.i("num"), cost = i(g, "Price") * num;
        if (sku == null) return fail("商品规格不存在");
        if (num < 1) return fail("兑换数量不正确");
        if (i(sku, "Quantity") < num) return fail("库存不足");
        if (find("addresses", "User_Id", r.me()) == null) return fail("请先填写收货地址");
        if (i(r.me, "Point") < cost) return fail("积分不足");
        addPoints(r.me, -cost, "兑换" + s(g, "Title"), "");
        put(sku, "Quantity", i(sku, "Quantity") - num);
        add("exchanges", "User_Id", r.me(), "Title", s(g, "Title"), "ImgUrl", s(g, "ImgUrl"), "Price", cost, "Count", num, "SpecGroup", s(sku, "SpecGroup"));
        return ok("兑换成功");
    }

    JsonObject address(Req r, boolean create) {
        String[] keys = {"realname", "tel", "province", "city", "area", "address"};
        for (String k : keys) if (r.s(k).isEmpty()) return fail("请填写完整的收货信息");
        if (!r.s("tel").matches("[0-9-]{7,13}")) return fail("电话号码不正确");
        JsonObject a = find("addresses", "User_Id", r.me());
        if (create && a != null) return fail("收货地址已存在");
        if (!create && a == null) return fail("收货地址不存在");
        if (a == null) a = add("addresses", "User_Id", r.me());
        put(a, "RealName", r.s("realname"), "Tel", r.s("tel"), "Province", r.s("province"), "City", r.s("city"),
                "Area", r.s("area"), "Address", r.s("address"));
        return ok("保存成功");
    }

    JsonObject coinsToPoints(Req r) {
        int n = r.i("liujmoney");
        if (n <= 0) return fail("兑换数量不正确");
        if (i(r.me, "LiuJMoney") < n) return fail("余额不足");
        addCoins(r.me, -n, "兑换积分");
        addPoints(r.me, n, "书币兑换", "");
        return ok("兑换成功");
    }

    JsonObject share(Req r) {
        int id = r.i("id"), type = r.i("typeid");
        String[] tables = {"", "books", "topics", "promotions", "goods"};
        if (type < 1 || type > 4 || find(tables[type], "Id", id) == null) return fail("分享的内容不存在");
        int today = 0;
        for (JsonObject x : where("pointlog", "User_Id", r.me(), "Task", "share")) if (s(x, "CreateTime").startsWith(today())) today++;
        if (today >= 5) return fail("今日分享奖励已达上限");
        addPoints(r.me, i(find("tasks", "Code", "share"), "Point"), "分享", "share");
        return ok("分享成功");
    }

    // ---------------- wallet ----------------

    /** Coins per yuan of a recharge. */
    static final int COINS_PER_YUAN = 100;

    JsonObject recharge(Req r) {
        double rmb;
        try {
            rmb = Double.parseDouble(r.s("rmb"));
        } catch (NumberFormatException e) {
            rmb = 0;
        }
        if (r.i("paytype") != 1 && r.i("paytype") != 2) return fail("支付方式不正确");
        if (!(rmb > 0) || rmb > 10000) return fail("充值金额不正确");
        String no = "SX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + newId();
        add("orders", "orderno", no, "User_Id", r.me(), "Rmb", rmb, "Coins", (int) Math.round(rmb * COINS_PER_YUAN), "PayType", r.i("paytype"), "Paid", 0);
        return ok("下单成功", "orderno", no, "alidata", "out_trade_no=" + no + "&total_amount=" + rmb + "&subject=书币充值",
                "wxPayParam", o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub", "prepayid", "wx" + no, "package", "Sign=WXPay",
                        "noncestr", UUID.randomUUID().toString().substring(0, 8), "timestamp", "" + System.currentTimeMillis() / 1000,
                        "sign", "stub"));
    }

    /** Marks an order paid and credits its coins (called only by tests). */
    boolean markPaid(String orderno) {
        JsonObject order = find("orders", "orderno", orderno);
        if (order == null || i(order, "Paid") == 1) return false;
        put(order, "Paid", 1);
        addCoins(user(i(order, "User_Id")), i(order, "Coins"), "充值" + s(order, "Rmb") + "元");
        return true;
    }

    float withdrawable(JsonObject u) {
        float sum = 0;
        for (JsonObject x : where("income", "User_Id", i(u, "Id"))) sum += x.get("RewardMoney").getAsFloat();
        for (JsonObject x : where("withdrawals", "User_Id", i(u, "Id"))) sum -= x.get("Money").getAsFloat();
        return sum;
    }

    JsonObject withdraw(Req r) {
        if (r.s("alipayno").isEmpty() || r.s("realname").isEmpty()) return fail("请填写支付宝账号和真实姓名");
        if (find("withdrawals", "User_Id", r.me(), "Status", 1) != null) return fail("已有提现申请在审核中");
        float money = withdrawable(r.me), min = Float.parseFloat(s(texts, "minimum"));
        if (money < min) return fail("可提现金额不足" + s(texts, "minimum"));
        put(r.me, "Alipayno", r.s("alipayno"), "Realname", r.s("realname"));
        add("withdrawals", "User_Id", r.me(), "Money", money, "Status", 1);
        return ok("已提交审核");
    }

    // ---------------- writing ----------------

    List<JsonObject> drafts(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : where("books", "Author_Id", i(me, "Id"))) out.addAll(where("chapters", "Book_id", i(b, "Id"), "Status", 0));
        return out;
    }

    JsonObject draftBooks(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : newest(where("books", "Author_Id", r.me()))) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newest(where("chapters", "Book_id", i(b, "Id"), "Status", 0))) {
                list.add(o("Id", i(c, "Id"), "ChapterName", s(c, "ChapterName"), "SizeCount", s(c, "ChapterContent").length(),
                        "CreateTime", s(c, "UpdateTime")));
            }
            if (!list.isEmpty()) out.add(o("Id", i(b, "Id"), "BookName", s(b, "BookName"), "chapterList", list));
        }
        return ok("", "info", out);
    }

    JsonObject myBook(Req r) {
        return find("books", "Id", r.i("bookid"), "Author_Id", r.me());
    }

    JsonObject myChapter(Req r) {
        JsonObject c = find("chapters", "Id", r.i("chapterid"));
        return c != null && find("books", "Id", i(c, "Book_id"), "Author_Id", r.me()) != null ? c : null;
    }

    JsonObject delNovel(Req r) {
        if (myBook(r) == null) return fail("作品不存在");
        remove("books", "Id", r.i("bookid"));
        remove("chapters", "Book_id", r.i("bookid"));
        remove("shelf", "Book_id", r.i("bookid"));
        return ok("删除成功");
    }

    JsonObject saveChapter(Req r, boolean create) {
        JsonObject b = create ? myBook(r) : null, c = create ? null : myChapter(r);
        if (create ? b == null : c == null) return fail(create ? "作品不存在" : "章节不存在");
        if (r.s("title").isEmpty() || r.s("content").isEmpty()) return fail("请输入章节标题和内容");
        // the app sends 2 to publish and 1 to save a draft; stored as 1 published, 0 draft
        int status = r.i("status") == 2 ? 1 : 0;
        if (create) {
            int sort = 0;
            for (JsonObject x : where("chapters", "Book_id", i(b, "Id"))) sort = Math.max(sort, i(x, "Sort"));
            c = add("chapters", "Book_id", i(b, "Id"), "Sort", sort + 1, "Price", 0);
        }
        put(c, "ChapterName", r.s("title"), "ChapterContent", r.p.get("content"), "AuthorDesc", r.s("authorsay"), "Status", status,
                "UpdateTime", now());
        return ok(status == 1 ? "发布成功" : "保存成功", "info", i(c, "Id"));
    }

    JsonObject saveNovel(Req r, boolean create) {
        JsonObject b = create ? null : myBook(r);
        if (!create && b == null) return fail("作品不存在");
        if (r.s("title").isEmpty()) return fail("请输入作品名称");
        if (type(r.i("typeid")) == null) return fail("请选择作品分类");
        if (create && r.i("proid") > 0 && find("promotions", "Id", r.i("proid")) == null) return fail("活动不存在");
        if (create) {
            b = add("books", "Author_Id", r.me(), "IsVoice", 0, "ProId", r.i("proid"), "ReadCount", 0,
                    "Menus", new ArrayList<>(), "Tags", new ArrayList<>());
        }
        put(b, "BookName", r.s("title"), "BookDesc", r.s("desc"), "WorksType_ID", r.i("typeid"), "IsEnd", r.i("isend") == 1 ? 1 : 0,
                "BookPhoto", r.s("photo").isEmpty() ? s(b, "BookPhoto") : r.s("photo"));
        return ok(create ? "创建成功" : "修改成功", "info", i(b, "Id"));
    }

    // ---------------- promotions and topics ----------------

    List<JsonObject> promoCards() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : t("promotions")) {
            List<JsonObject> users = new ArrayList<>();
            Set<Integer> ids = new HashSet<>();
            for (JsonObject b : where("books", "ProId", i(p, "Id"))) {
                if (ids.add(i(b, "Author_Id")) && users.size() < 5) users.add(o("UserPhoto", s(user(i(b, "Author_Id")), "UserPhoto")));
            }
            long days = LocalDate.now().until(LocalDate.parse(s(p, "EndDate")), java.time.temporal.ChronoUnit.DAYS);
            out.add(o("Id", i(p, "Id"), "Title", s(p, "Title"), "Photo", s(p, "Photo"), "PromotionContent", s(p, "PromotionContent"),
                    "Surplusktime", Math.max(0, days), "SurplusTime", Math.max(0, days), "UsersCount", ids.size(), "userlist", users, "PromType", 1));
        }
        return out;
    }

    JsonObject promoInfo(Req r) {
        JsonObject base = null;
        for (JsonObject p : promoCards()) if (i(p, "Id") == r.i("promid")) base = p;
        if (base == null) return fail("活动不存在");
        List<JsonObject> awards = new ArrayList<>();
        for (JsonElement e : find("promotions", "Id", r.i("promid")).getAsJsonArray("Awards")) {
            JsonObject a = e.getAsJsonObject(), b = book(i(a, "Book"));
            if (b != null) awards.add(put(card(b, r.me), "UserId", i(b, "Author_Id"), "AwardTitle", s(a, "AwardTitle"), "AwardContent", s(a, "AwardContent")));
        }
        return ok("", "info", o("baseinfo", base, "awardbooklist", awards));
    }

    List<JsonObject> topicCards(List<JsonObject> topics, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : topics) {
            int id = i(t, "Id");
            out.add(put(who(user(i(t, "User_Id")), me), "Id", id, "TopicTitle", s(t, "TopicTitle"), "TopicContent", s(t, "TopicContent"),
                    "IsTop", i(t, "IsTop"), "CreateTime", s(t, "CreateTime"), "CommentCount", count("comments", "Kind", "t", "Target", id),
                    "ThumbsupNum", likes("t", id), "ShareCount", 0,
                    "IsSupport", me != null && find("likes", "Kind", "t", "Target", id, "User_Id", i(me, "Id")) != null ? 1 : 0));
        }
        return out;
    }

    // ---------------- works (older screens) ----------------

    JsonObject workCard(JsonObject w, JsonObject me) {
        int id = i(w, "Id"), meId = me == null ? 0 : i(me, "Id");
        String title = s(type(i(w, "WorksType_ID")), "Title");
        return put(who(user(i(w, "User_Id")), me), "Id", id, "WorksName", s(w, "WorksName"), "WorksDesc", s(w, "WorksDesc"),
                "WorksPhoto", s(w, "WorksPhoto"), "Thumb", s(w, "WorksPhoto"), "FileType", s(w, "FileType"), "Attachment", s(w, "Attachment"),
                "WorksContent", s(w, "WorksContent"), "WorksType_ID", i(w, "WorksType_ID"), "TypeTitle", title, "TypeName", title,
                "WorksTypeTitle", title, "Status", i(w, "Status"), "Bonus", i(w, "Bonus"), "CreateTime", s(w, "CreateTime"),
                "ReadCount", i(w, "ReadCount"), "ThumbsupNum", likes("w", id), "FavoriteCount", likes("f", id),
                "CommentCount", count("comments", "Kind", "w", "Target", id), "UpdateChapter", count("cartoons", "Work", id),
                "IsSupport", find("likes", "Kind", "w", "Target", id, "User_Id", meId) != null ? 1 : 0,
                "IsFavorite", find("likes", "Kind", "f", "Target", id, "User_Id", meId) != null ? 1 : 0);
    }

    List<JsonObject> workCards(List<JsonObject> works, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) out.add(workCard(w, me));
        return out;
    }

    static List<JsonObject> published(List<JsonObject> works) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) if (i(w, "Status") == 3) out.add(w);
        return out;
    }

    List<JsonObject> ofTypeWorks(int typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : t("works")) {
            if (i(w, "WorksType_ID") == typeId || i(type(i(w, "WorksType_ID")), "ParentId") == typeId) out.add(w);
        }
        return out;
    }

    List<JsonObject> hotWorks(String fileType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : published(t("works"))) if (fileType.isEmpty() || fileType.equals("all") || s(w, "FileType").equals(fileType)) out.add(w);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return likes("w", i(y, "Id")) - likes("w", i(x, "Id"));
            }
        });
        return out;
    }

    JsonObject discover(Req r) {
        List<JsonObject> out = new ArrayList<>();
        String type = r.s("type");
        for (JsonObject w : newest(published(t("works")))) {
            // "all" on an author's page is every work; on the hot feed (no author) its video, voice and cartoon works
            boolean all = type.equals("all") && (r.i("authorid") > 0 || !s(w, "FileType").equals("text"));
            if ((type.isEmpty() || all || s(w, "FileType").equals(type)) && (r.i("authorid") == 0 || i(w, "User_Id") == r.i("authorid"))) out.add(w);
        }
        return page(ok(""), "info", workCards(out, r.me), r.i("index"), r.i("size"));
    }

    JsonObject workInfo(Req r) {
        JsonObject w = work(r.i("id"));
        if (w == null || i(w, "Status") != 3 && i(w, "User_Id") != r.me()) return fail("作品不存在");
        put(w, "ReadCount", i(w, "ReadCount") + 1);
        return ok("", "info", workCard(w, r.me));
    }

    JsonObject myWorks(Req r, boolean favorites) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : newest(t("works"))) {
            boolean in = favorites ? find("likes", "Kind", "f", "Target", i(w, "Id"), "User_Id", r.me()) != null
                    : i(w, "User_Id") == r.me() && (r.i("state") != 3 || i(w, "Status") == 3);
            if (in && s(w, "FileType").equals(r.s("wtype"))) out.add(w);
        }
        return page(ok(""), "listinfo", workCards(out, r.me), r.i("pageindex"), r.i("pagesize"));
    }

    JsonObject allWorks(Req r) {
        List<JsonObject> list = r.i("status") == 4 ? hotWorks("all") : newest(where("works", "Status", r.i("status")));
        return page(ok(""), "info", workCards(list, r.me), r.i("index"), r.i("size"));
    }

    JsonObject saveWork(Req r, boolean create) {
        JsonObject w = create ? null : find("works", "Id", r.i("id"), "User_Id", r.me());
        if (!create && w == null) return fail("作品不存在");
        if (r.s("title").isEmpty() || r.s("content").isEmpty()) return fail("请输入标题和内容");
        if (type(r.i("typeid")) == null) return fail("请选择分类");
        if (create) w = add("works", "User_Id", r.me(), "FileType", "text", "WorksPhoto", "", "Attachment", "", "ReadCount", 0, "Bonus", 0);
        String content = r.p.get("content");
        put(w, "WorksName", r.s("title"), "WorksContent", content, "WorksDesc", content.length() > 50 ? content.substring(0, 50) : content,
                "WorksType_ID", r.i("typeid"), "Status", r.i("status") == 2 ? 3 : 1);
        return ok(r.i("status") == 2 ? "发布成功" : "保存成功", "info", i(w, "Id"));
    }

    JsonObject deleteWorks(Req r) {
        int n = 0;
        for (String id : r.s("ids").split(",")) if (id.trim().matches("\\d+")) n += remove("works", "Id", id.trim(), "User_Id", r.me());
        return n == 0 ? fail("作品不存在") : ok("删除成功", "info", n);
    }

    JsonObject upload(Req r) {
        if (r.files.isEmpty()) return fail("请选择图片");
        JsonArray paths = new JsonArray();
        for (byte[] f : r.files) {
            String path = "upload/" + newId() + ".png";
            uploads.put("/" + path, f);
            paths.add("http://img.app.example/" + path);
        }
        return ok("上传成功", "paths", paths);
    }
}
