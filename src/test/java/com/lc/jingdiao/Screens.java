package com.lc.jingdiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The tests' hands on the app's screens: opening, tapping, reading and waiting as a user would, and saving
 * what an activity shows as a PNG under target/screens (the caller runs in native graphics mode).
 */
public class Screens {

    public static File shot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The 1080x1920 size stands in for a decor view that was never laid out, because
        // createBitmap rejects a width or height of 0.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs what the main looper has due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the app's callbacks answer, until the condition holds (10 s at the most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs 1000 rounds of 10 ms, about 10 s. Idling runs the callbacks that
        // background threads posted back.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // The condition is checked once more, so one that turns true in the last round passes.
        assertTrue("the app never got there", done.getAsBoolean());
    }

    public static void awaitToast(String text) throws InterruptedException {
        // An earlier toast with the same text satisfies this at once. tap(activity, ...) resets
        // the toasts first.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a toast (ShadowToast.reset clears the last one) and gives its text. */
    public static String toast() throws InterruptedException {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen that the activity started, which must be of the given type. */
    public static Intent started(Activity from, Class<?> type) {
        // The started intent is taken from the activity, so a second call gives the next one. If
        // nothing was started, the intent is null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that the activity started, which must be of the given type, opened. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** Taps a row, which must open the screen for the id. */
    public static void opens(Activity activity, View row, Class<?> screen, String id) {
        tap(row);
        assertEquals(id, started(activity, screen).getStringExtra("id"));
    }

    /** The fragment shown in a screen of its own, resumed. */
    public static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment before the host is returned.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The activity's fragment of the type. */
    public static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    public static void tap(View view) {
        // performClick runs the click handler even for views that are not laid out.
        view.performClick();
        idle();
    }

    /** Fills the fields (id, text, ...) and taps the view. */
    public static void tap(Activity activity, int id, Object... fields) {
        // The fields come in (id, text) pairs, so an odd count fails.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        // Resetting first means the latest toast afterwards comes from this tap, or is null.
        ShadowToast.reset();
        tap(activity.findViewById(id));
    }

    public static void confirmDialog() {
        // The latest dialog must be an android.app.AlertDialog. Its positive button accepts the
        // dialog's current choice.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Pulls the refresh layout down (1) or up (-1). */
    public static void pull(View layout, int direction) {
        float y = layout.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events share one time stamp, and the finger travels 300 px in the given
        // direction.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y + 200 * direction, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y + 300 * direction, 0));
    }

    /** At the list's row, a load-more while the server is down (down[0]), then one when it is back: each ends its footer. */
    public static void loadMoreDownThenBack(RecyclerView list, int row, ViewGroup refresh, boolean[] down) throws InterruptedException {
        // The footer must be the refresh layout's third child.
        View footer = refresh.getChildAt(2);
        list.scrollToPosition(row);
        idle();
        // down is an array so that a route can read the flag the loop changes. Each round waits
        // until the footer is hidden again.
        for (boolean failing : new boolean[]{true, false}) {
            down[0] = failing;
            pull(refresh, -1);
            await(() -> footer.getVisibility() == View.GONE);
        }
    }

    /** Answers the permission request that the activity made: each permission gets the result. */
    public static void answerPermissions(Activity activity, int result, String... permissions) {
        // Robolectric records a permission request as a started activity with this action. The
        // results are sent back as that activity's answer.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        // There is one result per permission name, all the same.
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    /** Writes a small picture to the file. */
    public static File picture(File file) throws IOException {
        // The picture is a black 40x40 PNG.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The image picker's answer: the picture chosen. */
    public static Intent chosen(File picture) {
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath())));
    }

    /** Taps the image view, answers the picker it opens with the picture and waits for the view to show it; the picker's request code. */
    public static int pickImage(Activity activity, int id, File picture) throws InterruptedException {
        ImageView image = activity.findViewById(id);
        Drawable before = image.getDrawable();
        tap(activity, id);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, chosen(picture));
        // This compares drawable identity: it waits until the view holds a different drawable
        // object.
        await(() -> image.getDrawable() != before);
        return picker.requestCode;
    }

    /** The text of the text view under the parent (an activity or a view). */
    public static String text(Object parent, int id) {
        // The parent must be an Activity or a View, and the id must name a TextView.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The resource that the activity's image view was drawn from. */
    public static int drawn(Activity activity, int id) {
        // The result is 0 when the drawable was not created from a resource.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The list, once it shows rows. */
    public static RecyclerView rows(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // The check needs items in the adapter and rows laid out, not just an adapter set.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The activity laid out on a tall screen: its root view. */
    public static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The 4000 px height lets long pages lay out rows that a phone screen would leave out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    /** The shown text view under the view that shows the text, else null. */
    public static TextView find(View view, String text) {
        // isShown also requires every ancestor to be visible. The search is depth-first, and the
        // first match in child order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the views shown, joined by "|". */
    public static String shown(View view) {
        // Both INVISIBLE and GONE drop the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Buttons and edit texts count as text views, so a login form might give "登录|注册|".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The texts that the activity shows, laid out on a tall screen. */
    public static String shown(Activity activity) {
        return shown(layOut(activity));
    }
}
