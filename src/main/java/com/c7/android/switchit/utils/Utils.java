package com.c7.android.switchit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Static helpers shared by the screens: string checks, toasts and snackbars, email and SMS
 * intents, image compression and phone number formatting.
 */
public class Utils {

    /**
     * Longest side, in pixels, of an image written by compressImage.
     */
    private static final int MAX_IMAGE_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * @return true when the text is null or holds only whitespace
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * @return true when the text is null or has no characters (whitespace counts as content)
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message in a long snackbar attached to the window that holds the view.
     */
    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Opens the user's email app with the recipients, subject and body filled in.
     */
    public static void composeEmail(String[] addresses, String subject, String body, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + TextUtils.join(",", addresses)));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(activity, "No email app found.");
        }
    }

    /**
     * Opens the user's messaging app addressed to the number with the message as its text.
     */
    public static void sendSms(Activity activity, String message, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(activity, "No messaging app found.");
        }
    }

    /**
     * Writes a JPEG copy of the image, scaled down so that its longest side is at most
     * MAX_IMAGE_SIDE pixels and turned upright as its EXIF orientation says, into the app's cache
     * folder.
     *
     * @return the path of the copy, or the given path when the image cannot be read or written
     */
    public static String compressImage(String imagePath, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int longestSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longestSide / (options.inSampleSize * 2) >= MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return imagePath;
        }

        Matrix matrix = new Matrix();
        float scale = (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        try {
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File outFile = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            output.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return imagePath;
        }
        return outFile.getAbsolutePath();
    }

    /**
     * Formats the number in international form with its country code, e.g. "5551234567" and
     * "+1" give "+1 555-123-4567". A code without "+" gets one. When the number cannot be
     * formatted, the code and the number are joined with a space.
     */
    public static String getFormatedNumber(String number, String countryCode) {
        String code = isBlank(countryCode) ? "" : countryCode.trim();
        if (!code.isEmpty() && !code.startsWith("+")) {
            code = "+" + code;
        }
        String formatted = PhoneNumberUtils.formatNumber(code + number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : (code + " " + number).trim();
    }

    /**
     * Builds the CountryCodePicker preference list (comma separated name codes): the given
     * country first, then the country of the user's profile number when it differs.
     */
    public static String getCountryCodeList(String countryNameCode) {
        String profileCountry = UserProfile.getUserProfileCountryCode();
        if (isBlank(profileCountry) || profileCountry.equalsIgnoreCase(countryNameCode)) {
            return countryNameCode;
        }
        return countryNameCode + "," + profileCountry;
    }

    /**
     * The lines listed on the monthly and yearly plan pages: what the subscription unlocks.
     */
    public static ArrayList<String> getPlanDetails() {
        return new ArrayList<>(Arrays.asList(
                "Add more than one phone number to a card",
                "Add more than one website to a card",
                "Attach a document to your cards",
                "Add your company logo to your cards",
                "Record video messages up to 90 seconds",
                "Create your own card themes",
                "Sync your contacts with HubSpot and Salesforce"));
    }

    /**
     * @param color a colour such as "#e6e6e6"
     * @return the colour mixed half way with white
     */
    public static int getLightColor(String color) {
        return ColorUtils.blendARGB(Color.parseColor(color), Color.WHITE, 0.5f);
    }

    /**
     * Returns the colour for a colour resource id; any other value is already a colour and is
     * returned as it is.
     */
    public static int getColor(Context context, int color) {
        try {
            return ContextCompat.getColor(context, color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }
}
