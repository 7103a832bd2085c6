/*
 * Stand-in: part of a replacement for the app's backend (the HTTPS service under /js-webservice/), which
 * can't be had here. One method per call the app makes: reads the posted form, answers from the data set.
 * Where a check fails it answers the way the app takes as "no" (an empty list, zeros, false).
 */
package backend;

import backend.Store.Login;
import backend.Store.Member;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Calls {

    final Store store;

    Calls(Store store) {
        this.store = store;
    }

    /** The answer to one call, or null for a path the service does not have. */
    String answer(String call, Map<String, String> form) throws IOException {
        switch (call) {
            case "getAllCaptchaImages": return captchaImages();
            case "generateOTP": return String.valueOf(store.sendOtp(form.get("msisdn")));
            case "isValidUserb": return isValidUser(form);
            case "forgotPasswordConfirm": return forgotPasswordConfirm(form);
            case "changePassword": return changePassword(form);
            case "getAllBannerImages": return store.catalogue.getAsJsonArray("banners").toString();
            case "getKPIsForGraphs": return kpisForGraphs(form);
            case "getHierarchyForTargetCommUserwithLogin":
            case "getHierarchyForCampaignUserwithLogin": return rolesBelow(form);
            case "getHierarchyBylevels": return hierarchyByLevels(form);
            // with an "id" (request type 15, ProfileMenu7) the children of that member
            case "getImmediateChildrenWithProfile": return form.containsKey("id")
                    ? furtherChildren(form, "profile") : immediateChildren(form, "profile");
            case "getImmediateChildrenWithPerformance": return immediateChildren(form, "performance");
            case "getFurtherChildrenWithPerformance": return furtherChildren(form, "performance");
            case "getProfileDataByFrId": return figuresOf(form, "profile");
            case "getPerformanceDataByFrId": return figuresOf(form, "performance");
            case "getBusinessRules": return businessRules(form);
            case "getAllActiveMonths": return activeMonths();
            case "getTotalCommissionDataByFrId": return totalCommission(form);
            case "getTotalCommissionDataByFrIdLast6Month": return totalCommissionByMonth(form);
            case "getCommFieldNames": return commFieldNames(form);
            case "getCommissionDataByFrId": return commissionData(form);
            case "getCommDfsFieldNames": return upfrontNames(form, "dfsHeads");
            case "getDfsCommissionDataByFrId": return upfrontData(form, "dfsHeads", "dfsBase");
            case "getCommRechargeFieldNames": return upfrontNames(form, "rechargeHeads");
            case "getRechargeCommissionDataByFrId": return upfrontData(form, "rechargeHeads", "rechargeBase");
            case "getBundleDataByValidity": return bundles(form);
            // request type 7 (Campaign, from CampaignRelease) posts campaignType, role and isLatest
            case "getAllCampaign": return form.containsKey("campaignType") ? campaign(form) : allCampaigns(form);
            case "getNotificationLog": return notificationLog(form);
            case "getNotifcation": return latestNotification();
            default: return null;
        }
    }

    private Login auth(Map<String, String> form) {
        return store.login(form.get("msisdn"), form.get("pass"));
    }

    // ---- log in and passwords

    private String captchaImages() {
        List<JsonElement> pictures = new ArrayList<>();
        store.catalogue.getAsJsonArray("captcha").forEach(pictures::add);
        Collections.shuffle(pictures, store.random);
        JsonArray images = new JsonArray();
        for (JsonElement p : pictures) {
            JsonObject image = new JsonObject();
            image.addProperty("name", p.getAsJsonObject().get("name").getAsString());
            image.addProperty("imagePath", store.imageBase64(p.getAsJsonObject().get("image").getAsString()));
            images.add(image);
        }
        int selected = store.random.nextInt(images.size());
        JsonObject o = new JsonObject();
        o.addProperty("selectedImage", selected);
        o.addProperty("selectedImageText", images.get(selected).getAsJsonObject().get("name").getAsString());
        o.add("captchaImages", images);
        return o.toString();
    }

    private String isValidUser(Map<String, String> form) {
        JsonObject o = new JsonObject();
        String error = "";
        Login login = null;
        if (!store.users.get("appVersion").getAsString().equals(form.get("version"))) {
            error = "Download Latest Version";
        } else if ((login = auth(form)) == null) {
            error = "Invalid MSISDN or Password.";
        } else if (!store.otpMatches(login.msisdn, form.get("otp"))) {
            error = "Invalid OTP.";
            login = null;
        }
        o.addProperty("isLoggedIn", login != null);
        o.addProperty("errorMessage", error);
        if (login != null) {
            Member member = store.memberOf(login);
            JsonObject times = store.users.getAsJsonObject("lastUpdate");
            JsonObject user = new JsonObject();
            user.addProperty("msisdn", login.msisdn);
            user.addProperty("mainUserName", member.name);
            user.addProperty("userName", login.userName);
            user.addProperty("mainUserMsisdn", member.msisdn);
            user.addProperty("kpiLastUpdateTime", times.get("kpi").getAsString());
            user.addProperty("profileLastUpdateTime", times.get("profile").getAsString());
            user.addProperty("commissionLastUpdateTime", times.get("commission").getAsString());
            user.addProperty("campaignLastUpdateTime", times.get("campaign").getAsString());
            user.addProperty("qosLastUpdateTime", times.get("qos").getAsString());
            user.addProperty("level", member.level);
            o.add("user", user);
        }
        return o.toString();
    }

    private String forgotPasswordConfirm(Map<String, String> form) {
        String msisdn = form.get("msisdn");
        Login login = msisdn == null ? null : store.logins.get(msisdn);
        String newPass = decode(form.get("newPassbase"));
        if (login == null || newPass == null || !store.otpMatches(msisdn, form.get("otp"))) {
            return "false";
        }
        store.setPassword(login, newPass);
        store.dropOtp(msisdn);
        return "true";
    }

    private String changePassword(Map<String, String> form) {
        Login login = auth(form);
        String newPass = decode(form.get("newPassbase"));
        if (login == null || newPass == null) {
            return "false";
        }
        store.setPassword(login, newPass);
        return "true";
    }

    private static String decode(String base64) {
        try {
            return base64 == null ? null : new String(java.util.Base64.getDecoder().decode(base64), "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    // ---- hierarchy, KPIs and profiles

    private String kpisForGraphs(Map<String, String> form) {
        JsonArray result = new JsonArray();
        Login login = auth(form);
        Member member = login == null ? null : store.visible(login, form.get("frId"));
        if (member == null) {
            return result.toString();
        }
        long[] f = store.sum(member, "performance", 18);
        JsonArray rules = store.figures.getAsJsonArray("businessRules");
        for (JsonElement e : store.figures.getAsJsonArray("kpiRings")) {
            JsonObject ring = e.getAsJsonObject();
            int rule = ring.get("rule").getAsInt();
            double value = 0;
            if (rule >= 0) {
                value = achieved(f, rule);
            } else {
                // the weighted score: each KPI's achievement, capped, times its weight
                for (int i = 0; i < rules.size(); i++) {
                    JsonObject r = rules.get(i).getAsJsonObject();
                    value += Math.min(achieved(f, i), r.get("cap").getAsDouble()) * r.get("weight").getAsDouble() / 100;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", ring.get("name").getAsString());
            o.addProperty("value", String.format(Locale.ROOT, "%.1f", value));
            o.addProperty("color", ring.get("color").getAsString());
            result.add(o);
        }
        return result.toString();
    }

    /** Achievement % of KPI i: the (target, achieved) performance fields the app pairs with rule i. */
    private static double achieved(long[] f, int i) {
        int[][] pairs = {{1, 2}, {3, 4}, {5, 6}, {7, 8}, {3, 9}, {10, 11}, {12, 13}, {14, 15}, {16, 17}};
        if (i >= pairs.length || f[pairs[i][0] - 1] == 0) {
            return 0;
        }
        return 100.0 * f[pairs[i][1] - 1] / f[pairs[i][0] - 1];
    }

    private String rolesBelow(Map<String, String> form) {
        Login login = auth(form);
        JsonObject o = new JsonObject();
        JsonArray roles = new JsonArray();
        Member member = login == null ? null : store.memberOf(login);
        o.addProperty("level", member == null ? 0 : member.level);
        o.addProperty("roleName", member == null ? "" : store.roles.get(member.level));
        o.addProperty("userName", login == null ? "" : login.userName);
        for (int level = member == null ? 8 : member.level + 1; level <= 7; level++) {
            JsonObject role = new JsonObject();
            role.addProperty("level", level);
            role.addProperty("role_name", store.roles.get(level));
            role.addProperty("roleId", level);
            role.addProperty("description", store.roles.get(level));
            roles.add(role);
        }
        o.add("hierarchyRoles", roles);
        return o.toString();
    }

    /** Types 8 and 15 post the login as "user"; "msisdn" is the login's or its member's number. */
    private Login hierarchyAuth(Map<String, String> form) {
        Login login = store.login(form.get("user"), form.get("pass"));
        String msisdn = form.get("msisdn");
        if (login == null || !(login.msisdn.equals(msisdn) || store.memberOf(login).msisdn.equals(msisdn))) {
            return null;
        }
        return login;
    }

    private String hierarchyByLevels(Map<String, String> form) {
        Login login = hierarchyAuth(form);
        JsonObject o = new JsonObject();
        for (int level = 1; level <= 7; level++) {
            o.add("h" + level, new JsonArray());
        }
        if (login != null) {
            for (Member m : store.subtree(store.memberOf(login))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", m.id);
                item.addProperty("name", m.name);
                item.addProperty("employeeName", m.employeeName);
                o.getAsJsonArray("h" + m.level).add(item);
            }
        }
        return o.toString();
    }

    private String immediateChildren(Map<String, String> form, String table) {
        Login login = hierarchyAuth(form);
        return childrenOf(login == null ? null : store.memberOf(login), table);
    }

    private String furtherChildren(Map<String, String> form, String table) {
        Login login = hierarchyAuth(form);
        Member parent = null;
        try {
            parent = login == null ? null : store.membersById.get(Integer.parseInt(form.get("id")));
        } catch (NumberFormatException e) {
            // no such member
        }
        if (parent != null && store.visible(login, parent.name) == null) {
            parent = null;
        }
        return childrenOf(parent, table);
    }

    /** The children of the member with their figures; the level goes in "roles", 0-based, as these screens read it. */
    private String childrenOf(Member parent, String table) {
        JsonObject o = new JsonObject();
        JsonObject roles = new JsonObject();
        JsonArray children = new JsonArray();
        int level = parent == null ? 0 : parent.level;
        roles.addProperty("level", level);
        roles.addProperty("role_name", parent == null ? "" : parent.name);
        o.add("roles", roles);
        if (parent != null) {
            for (Member m : store.children(parent)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(m.id));
                item.addProperty("name", m.name);
                item.addProperty("employeeName", m.employeeName);
                item.add(table, figureObject(m, table));
                children.add(item);
            }
        }
        o.add("heirarchy", children);
        return o.toString();
    }

    /** {id, hierarchyElementName, parentRole, field1..} of the member (zeros for none). */
    private JsonObject figureObject(Member m, String table) {
        int size = table.equals("performance") ? 18 : 9;
        JsonObject o = new JsonObject();
        o.addProperty("id", m == null ? "0" : String.valueOf(m.id));
        o.addProperty("hierarchyElementName", m == null ? "" : m.name);
        o.addProperty("parentRole", m == null ? "" : String.valueOf(store.roles.get(m.level - 1)));
        long[] f = m == null ? new long[size] : store.sum(m, table, size);
        for (int i = 0; i < size; i++) {
            o.addProperty("field" + (i + 1), String.valueOf(f[i]));
        }
        return o;
    }

    private String figuresOf(Map<String, String> form, String table) {
        Login login = auth(form);
        Member member = login == null ? null : store.visible(login, form.get("frId"));
        JsonArray result = new JsonArray();
        if (member != null || table.equals("performance")) {
            // the performance screens crash on an empty list: they get zeros instead
            result.add(figureObject(member, table));
        }
        return result.toString();
    }

    private String businessRules(Map<String, String> form) {
        // the legacy request (type 3) posts no body and gets the rules as they are
        if (!form.isEmpty() && auth(form) == null) {
            return "[]";
        }
        return store.figures.getAsJsonArray("businessRules").toString();
    }

    // ---- commission

    private JsonObject month(String id) {
        for (JsonElement e : store.commission.getAsJsonArray("months")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String activeMonths() {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.commission.getAsJsonArray("months")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.remove("factor");
            result.add(m);
        }
        return result.toString();
    }

    /** The franchise's scale for a commission figure, or 0 where it earns none (not a franchise, not visible). */
    private double scale(Login login, String frId) {
        Member m = login == null ? null : store.visible(login, frId);
        JsonElement s = m == null ? null : store.commission.getAsJsonObject("franchiseScale").get(m.name);
        return s == null ? 0 : s.getAsDouble();
    }

    private static long[] amounts(JsonArray base, double factor) {
        long[] result = new long[base.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = Math.round(base.get(i).getAsDouble() * factor);
        }
        return result;
    }

    private static long sum(long[] values) {
        long total = 0;
        for (long v : values) {
            total += v;
        }
        return total;
    }

    /** {revenue, deduction} amounts of a batch statement. */
    private long[][] batch(double factor, String batch) {
        JsonObject b = store.commission.getAsJsonObject("batches").getAsJsonObject(batch);
        return new long[][] {amounts(b.getAsJsonArray("revenue"), factor), amounts(b.getAsJsonArray("deduction"), factor)};
    }

    /** {gross, tax, net} totals of the upfront heads (dfsBase or rechargeBase). */
    private long[] upfront(double factor, String base) {
        long gross = 0, tax = 0;
        for (long g : amounts(store.commission.getAsJsonArray(base), factor)) {
            gross += g;
            tax += Math.round(g * store.commission.get("taxRate").getAsDouble());
        }
        return new long[] {gross, tax, gross - tax};
    }

    private JsonObject totals(double factor) {
        long[] dfs = upfront(factor, "dfsBase");
        long[] recharge = upfront(factor, "rechargeBase");
        long[][] b1 = batch(factor, "1");
        long[][] b2 = batch(factor, "2");
        long[] prepaid = {sum(b1[0]), sum(b1[1]), sum(b1[0]) - sum(b1[1])};
        long[] prepaid2 = {sum(b2[0]), sum(b2[1]), sum(b2[0]) - sum(b2[1])};
        JsonObject o = new JsonObject();
        String[] columns = {"gross", "tax", "net"};
        for (int c = 0; c < 3; c++) {
            o.addProperty("totalDfs" + columns[c], String.valueOf(dfs[c]));
            o.addProperty("totalRecharge" + columns[c], String.valueOf(recharge[c]));
            o.addProperty("totalupfront" + columns[c], String.valueOf(dfs[c] + recharge[c]));
            o.addProperty("totalPrepaid" + columns[c], String.valueOf(prepaid[c]));
            o.addProperty("totalPrepaidb2" + columns[c], String.valueOf(prepaid2[c]));
            o.addProperty("totalArrear" + columns[c], String.valueOf(prepaid[c] + prepaid2[c]));
            o.addProperty("totalComplete" + columns[c], String.valueOf(dfs[c] + recharge[c] + prepaid[c] + prepaid2[c]));
        }
        return o;
    }

    private String totalCommission(Map<String, String> form) {
        JsonObject month = month(form.get("month"));
        double factor = month == null ? 0 : month.get("factor").getAsDouble();
        return totals(scale(auth(form), form.get("frId")) * factor).toString();
    }

    private String totalCommissionByMonth(Map<String, String> form) {
        double scale = scale(auth(form), form.get("frId"));
        JsonArray result = new JsonArray();
        if (scale == 0) {
            return result.toString();
        }
        JsonArray months = store.commission.getAsJsonArray("months");
        for (int i = months.size() - 1; i >= 0; i--) {
            JsonObject m = months.get(i).getAsJsonObject().deepCopy();
            JsonObject o = totals(scale * m.remove("factor").getAsDouble());
            o.add("month", m);
            result.add(o);
        }
        return result.toString();
    }

    private String commFieldNames(Map<String, String> form) {
        JsonArray result = new JsonArray();
        if (auth(form) == null || month(form.get("month")) == null
                || !store.commission.getAsJsonObject("batches").has(String.valueOf(form.get("batch")))) {
            return result.toString();
        }
        result.add(fieldName("hierarchyElementName", "Franchise"));
        JsonArray revenue = store.commission.getAsJsonArray("revenueHeads");
        for (int i = 0; i < revenue.size(); i++) {
            result.add(fieldName("fieldrev" + (i + 1), revenue.get(i).getAsString()));
        }
        result.add(fieldName("totalRevenue", "Gross Commission"));
        JsonArray deduction = store.commission.getAsJsonArray("deductionHeads");
        for (int i = 0; i < deduction.size(); i++) {
            result.add(fieldName("fielddeduction" + (i + 1), deduction.get(i).getAsString()));
        }
        result.add(fieldName("totalDeduction", "Total Deductions"));
        result.add(fieldName("netPayment", "Net Commission"));
        return result.toString();
    }

    private static JsonObject fieldName(String name, String displayName) {
        JsonObject o = new JsonObject();
        o.addProperty("fieldName", name);
        o.addProperty("fieldDisplayName", displayName);
        return o;
    }

    private String commissionData(Map<String, String> form) {
        JsonArray result = new JsonArray();
        double scale = scale(auth(form), form.get("frId"));
        // the legacy request (type 2) posts no month and batch: the latest month, batch 1
        JsonObject month = form.containsKey("month") ? month(form.get("month"))
                : store.commission.getAsJsonArray("months").get(0).getAsJsonObject();
        String batch = form.containsKey("batch") ? form.get("batch") : "1";
        if (scale == 0 || month == null || !store.commission.getAsJsonObject("batches").has(batch)) {
            return result.toString();
        }
        long[][] b = batch(scale * month.get("factor").getAsDouble(), batch);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(store.membersByName.get(form.get("frId")).id));
        o.addProperty("hierarchyElementName", form.get("frId"));
        for (int i = 0; i < b[0].length; i++) {
            o.addProperty("fieldrev" + (i + 1), String.valueOf(b[0][i]));
        }
        for (int i = 0; i < b[1].length; i++) {
            o.addProperty("fielddeduction" + (i + 1), String.valueOf(b[1][i]));
        }
        o.addProperty("totalRevenue", String.valueOf(sum(b[0])));
        o.addProperty("totalDeduction", String.valueOf(sum(b[1])));
        o.addProperty("netPayment", String.valueOf(sum(b[0]) - sum(b[1])));
        // the names the legacy screens (MainActivity, TotalDetails, DeductionDetails) read
        o.addProperty("total", String.valueOf(sum(b[0])));
        String[] revenueKeys = {"prepaidConusmption", "bonusRecharge", "biling", "devices", "mnp", "mfs", "postpaid", "pretoPost"};
        for (int i = 0; i < revenueKeys.length; i++) {
            o.addProperty(revenueKeys[i], String.valueOf(b[0][i]));
        }
        String[] deductionKeys = {"tax", "salesTax", "penalties", "uplift", "demoline", "wht", "upfront", "sDeposit", "commRev"};
        for (int i = 0; i < deductionKeys.length; i++) {
            o.addProperty(deductionKeys[i], String.valueOf(b[1][i]));
        }
        result.add(o);
        return result.toString();
    }

    private String upfrontNames(Map<String, String> form, String heads) {
        JsonArray result = new JsonArray();
        if (auth(form) == null || month(form.get("month")) == null) {
            return result.toString();
        }
        JsonArray names = store.commission.getAsJsonArray(heads);
        for (int i = 0; i < names.size(); i++) {
            result.add(fieldName("field" + (i + 1), names.get(i).getAsString()));
        }
        return result.toString();
    }

    private String upfrontData(Map<String, String> form, String heads, String base) {
        JsonObject month = month(form.get("month"));
        double factor = scale(auth(form), form.get("frId")) * (month == null ? 0 : month.get("factor").getAsDouble());
        long[] gross = amounts(store.commission.getAsJsonArray(base), factor);
        Member m = store.membersByName.get(form.get("frId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", m == null ? "0" : String.valueOf(m.id));
        o.addProperty("hierarchyElementName", m == null ? "" : m.name);
        o.addProperty("parentRole", m == null ? "" : String.valueOf(store.roles.get(m.level - 1)));
        for (int i = 0; i < 15; i++) {
            long g = i < gross.length ? gross[i] : 0;
            long tax = Math.round(g * store.commission.get("taxRate").getAsDouble());
            o.addProperty("field" + (i + 1) + "gross", String.valueOf(g));
            o.addProperty("field" + (i + 1) + "tax", String.valueOf(tax));
            o.addProperty("field" + (i + 1) + "net", String.valueOf(g - tax));
        }
        JsonArray result = new JsonArray();
        result.add(o);
        return result.toString();
    }

    // ---- bundles, campaigns, notifications

    private String bundles(Map<String, String> form) {
        JsonArray result = new JsonArray();
        if (auth(form) == null) {
            return result.toString();
        }
        for (JsonElement e : store.catalogue.getAsJsonArray("bundles")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("type").getAsString().equalsIgnoreCase(form.get("bundleType"))
                    && b.get("validity").getAsString().equalsIgnoreCase(form.get("validity"))) {
                result.add(b);
            }
        }
        return result.toString();
    }

    private JsonObject campaignObject(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("latestCampaign", c.get("latest").getAsBoolean() ? "1" : "0");
        boolean imageBased = !c.get("image").getAsString().isEmpty();
        o.addProperty("imagePath", imageBased ? store.imageBase64(c.get("image").getAsString()) : "");
        o.addProperty("thumbnailImagePath", imageBased ? store.imageBase64(c.get("thumbnail").getAsString()) : "");
        o.addProperty("campaignName", c.get("campaignName").getAsString());
        o.addProperty("isImageBased", imageBased);
        for (String key : new String[] {"targetChannel", "durationFrom", "fromDate", "toDate", "kpi", "mechanics", "rewards", "tagline"}) {
            o.addProperty(key, c.get(key).getAsString());
        }
        String type = "";
        for (JsonElement t : store.catalogue.getAsJsonArray("campaignTypes")) {
            if (t.getAsJsonObject().get("id").getAsInt() == c.get("type").getAsInt()) {
                type = t.getAsJsonObject().get("name").getAsString();
            }
        }
        o.addProperty("campaignType", type);
        return o;
    }

    /** Campaigns of the release (isLatest "1": the running ones) for any role from minRole down, newest first. */
    private JsonArray campaigns(String isLatest, int minRole, int maxRole, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.catalogue.getAsJsonArray("campaigns")) {
            JsonObject c = e.getAsJsonObject();
            boolean forRole = false;
            for (JsonElement r : c.getAsJsonArray("roles")) {
                forRole |= r.getAsInt() >= minRole && r.getAsInt() <= maxRole;
            }
            if (forRole && c.get("latest").getAsBoolean() == "1".equals(isLatest)
                    && (type == null || type.equals(c.get("type").getAsString()))) {
                found.add(c);
            }
        }
        found.sort((a, b) -> b.get("fromDate").getAsString().compareTo(a.get("fromDate").getAsString()));
        JsonArray result = new JsonArray();
        for (JsonObject c : found) {
            result.add(campaignObject(c));
        }
        return result;
    }

    private String allCampaigns(Map<String, String> form) {
        Login login = auth(form);
        if (login == null) {
            return "[]";
        }
        return campaigns(form.get("isLatest"), store.memberOf(login).level, 7, null).toString();
    }

    /** Request type 7: campaignType (a campaign type id), role (a role level) and isLatest (the release). */
    private String campaign(Map<String, String> form) {
        int role;
        try {
            role = Integer.parseInt(form.get("role"));
        } catch (NumberFormatException e) {
            return "[]";
        }
        return campaigns(form.get("isLatest"), role, role, form.get("campaignType")).toString();
    }

    private String notificationLog(Map<String, String> form) {
        Login login = auth(form);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.catalogue.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            String to = n.get("to").getAsString();
            if (login != null && (to.equals("*") || to.equals(login.msisdn))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.get("id").getAsInt());
                o.addProperty("title", n.get("title").getAsString());
                o.addProperty("body", n.get("body").getAsString());
                o.addProperty("transTime", time(n.get("time").getAsString()));
                rows.add(o);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("transTime").getAsLong(), a.get("transTime").getAsLong()));
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        return result.toString();
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private String latestNotification() {
        JsonObject latest = null;
        for (JsonElement e : store.catalogue.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("to").getAsString().equals("*") && n.has("image")
                    && (latest == null || time(n.get("time").getAsString()) > time(latest.get("time").getAsString()))) {
                latest = n;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", latest == null ? "" : latest.get("title").getAsString());
        o.addProperty("imagePath", latest == null ? "" : store.imageBase64(latest.get("image").getAsString()));
        o.addProperty("body", latest == null ? "" : latest.get("body").getAsString());
        return o.toString();
    }
}
