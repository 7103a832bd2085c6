/*
 * Stand-in: part of a replacement for the app's backend (the HTTPS service under /js-webservice/), which
 * can't be had here. Holds its data set (stubs/backend/data) and its state: passwords and sent OTPs, in memory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** The 11-character app hash that the SMS Retriever looks for at the end of the message. */
    static final String APP_HASH = "kQwXnTbRfYs";
    static final long OTP_LIFETIME_MS = 5 * 60 * 1000;

    static class Member {
        int id;
        int level;
        int parent;
        String name;
        String employeeName;
        String msisdn;
    }

    static class Login {
        String msisdn;
        String password;
        String member;
        String userName;
    }

    static class Otp {
        String code;
        long expires;
    }

    final Path dataDir;
    final Path outbox;
    final JsonObject users, figures, commission, catalogue;
    final Map<Integer, String> roles = new HashMap<>();
    final Map<String, Member> membersByName = new LinkedHashMap<>();
    final Map<Integer, Member> membersById = new HashMap<>();
    final Map<String, Login> logins = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Store(Path dataDir, Path outbox) throws IOException {
        this.dataDir = dataDir;
        this.outbox = outbox;
        Gson gson = new Gson();
        JsonObject hierarchy = read("hierarchy.json");
        for (JsonElement r : hierarchy.getAsJsonArray("roles")) {
            roles.put(r.getAsJsonObject().get("level").getAsInt(), r.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement m : hierarchy.getAsJsonArray("members")) {
            Member member = gson.fromJson(m, Member.class);
            membersByName.put(member.name, member);
            membersById.put(member.id, member);
        }
        users = read("users.json");
        for (JsonElement l : users.getAsJsonArray("logins")) {
            Login login = gson.fromJson(l, Login.class);
            logins.put(login.msisdn, login);
        }
        figures = read("figures.json");
        commission = read("commission.json");
        catalogue = read("catalogue.json");
    }

    private JsonObject read(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    String imageBase64(String file) {
        try {
            return Base64.getEncoder().encodeToString(Files.readAllBytes(dataDir.resolve("images").resolve(file)));
        } catch (IOException e) {
            return "";
        }
    }

    /** The login whose Base64 password matches, or null. */
    synchronized Login login(String msisdn, String passBase64) {
        Login login = msisdn == null ? null : logins.get(msisdn);
        if (login == null || passBase64 == null) {
            return null;
        }
        String pass;
        try {
            pass = new String(Base64.getDecoder().decode(passBase64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return login.password.equals(pass) ? login : null;
    }

    synchronized void setPassword(Login login, String password) {
        login.password = password;
    }

    /** Makes a new OTP for the msisdn and sends it by SMS; false for an unknown msisdn. */
    synchronized boolean sendOtp(String msisdn) throws IOException {
        if (msisdn == null || !logins.containsKey(msisdn)) {
            return false;
        }
        Otp otp = new Otp();
        otp.code = String.format("%05d", random.nextInt(100000));
        otp.expires = System.currentTimeMillis() + OTP_LIFETIME_MS;
        otps.put(msisdn, otp);
        String text = "<#> " + otp.code + " is your OTP. Do not share it with anyone. " + APP_HASH;
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + msisdn + "\t" + text + "\n";
        Files.createDirectories(outbox.toAbsolutePath().getParent());
        try (Writer w = Files.newBufferedWriter(outbox, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            w.write(line);
        }
        System.out.println("backend: SMS to " + msisdn + ": " + text);
        return true;
    }

    /** True while the last OTP sent to the msisdn is this one and has not expired. */
    synchronized boolean otpMatches(String msisdn, String code) {
        Otp otp = msisdn == null ? null : otps.get(msisdn);
        return otp != null && otp.code.equals(code) && System.currentTimeMillis() < otp.expires;
    }

    synchronized void dropOtp(String msisdn) {
        otps.remove(msisdn);
    }

    Member memberOf(Login login) {
        return membersByName.get(login.member);
    }

    List<Member> children(Member parent) {
        List<Member> result = new ArrayList<>();
        for (Member m : membersByName.values()) {
            if (m.parent == parent.id) {
                result.add(m);
            }
        }
        return result;
    }

    /** The member and everything below it. */
    List<Member> subtree(Member top) {
        List<Member> result = new ArrayList<>();
        result.add(top);
        for (int i = 0; i < result.size(); i++) {
            result.addAll(children(result.get(i)));
        }
        return result;
    }

    /** The member with that name if it is the login's own member or below it, else null. */
    Member visible(Login login, String name) {
        Member m = name == null ? null : membersByName.get(name);
        return m != null && subtree(memberOf(login)).contains(m) ? m : null;
    }

    /** Sum over the DSOs at or below the member of the figures kept per DSO ("performance" or "profile"). */
    long[] sum(Member member, String table, int size) {
        long[] total = new long[size];
        JsonObject perDso = figures.getAsJsonObject(table);
        for (Member m : subtree(member)) {
            JsonArray row = perDso.getAsJsonArray(m.name);
            for (int i = 0; row != null && i < size; i++) {
                total[i] += row.get(i).getAsLong();
            }
        }
        return total;
    }
}
