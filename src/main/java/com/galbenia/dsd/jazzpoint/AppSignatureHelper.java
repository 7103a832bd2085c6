package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the 11-character app hash that the server must end the OTP SMS with, or the SMS
 * Retriever does not hand the SMS to this app: SHA-256 of the package name, a space and the signing
 * certificate in hex, Base64 of its first 9 bytes. One hash per signing certificate.
 */
public class AppSignatureHelper extends ContextWrapper {

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> getAppSignatures() {
        ArrayList<String> hashes = new ArrayList<String>();
        try {
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // An unsigned package, as Robolectric installs the app, has none and gives no hash.
            for (Signature signature : signatures == null ? new Signature[0] : signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest((getPackageName() + " " + signature.toCharsString())
                        .getBytes(StandardCharsets.UTF_8));
                String base64 = Base64.encodeToString(Arrays.copyOfRange(hash, 0, 9),
                        Base64.NO_PADDING | Base64.NO_WRAP);
                hashes.add(base64.substring(0, 11));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashes;
    }
}
