/*
 * Derives short hash strings from the app's package name and signing signatures through the
 * wrapped Context. getKeyHashes asks the package manager for the signatures, sends each one with
 * the package name to hashPackageSignature, and keeps every non-null result. A missing package
 * yields an empty list.
 */
package com.velrelor.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHasher extends ContextWrapper {

    public static final String TAG = "a";

    public AppSignatureHasher(final Context base) {
        super(base);
    }

    /**
     * Hashes the package name and signature, joined by one space, with SHA-256. Returns null when
     * SHA-256 is unavailable.
     */
    private static String hashPackageSignature(final String packageName, final String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = messageDigest.digest();
            // keep only the first 9 bytes of the digest
            hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);
            // encode into Base64
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // Nine bytes encode to 12 Base64 characters with padding off, so this trims the result
            // to 11.
            base64Hash = base64Hash.substring(0, 11);
            // Each hash is logged at error level under TAG together with its package name.
            Log.e(TAG, String.format("pkg: %s -- hash: %s", packageName, base64Hash));
            return base64Hash;
        } catch (final NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }

    public ArrayList<String> getKeyHashes() {
        final ArrayList<String> keyHashes = new ArrayList<>();
        try {
            final String packageName = getPackageName();
            final PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            // One hash per signature entry, in the order the package manager returns them.
            for (final Signature signature : packageInfo.signatures) {
                final String hash = hashPackageSignature(packageName, signature.toCharsString());
                if (hash != null) {
                    keyHashes.add(String.format("%s", hash));
                }
            }
        } catch (final PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return keyHashes;
    }
}
