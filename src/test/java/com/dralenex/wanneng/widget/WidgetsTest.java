package com.dralenex.wanneng.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralenex.dialog.LoadingDialog;
import com.dralenex.view.ExlScrollView;
import com.dralenex.wanneng.AppTestBase;
import com.dralenex.wanneng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J18: LoadingDialog and the widgets, each doing its job. */
public class WidgetsTest extends AppTestBase {

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void searchBoxClearIcon() throws Exception {
        Activity home = startApp();
        home.findViewById(R.id.btn_toolbar_search).performClick();
        CustomEditText box = start(nextStarted()).findViewById(R.id.et_search);
        idleUntil(() -> box.getWidth() > 0);
        box.requestFocus();
        box.setText("xyz");
        Drawable icon = box.getCompoundDrawables()[2];
        assertNotNull(icon);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                box.getWidth() - box.getPaddingRight() - icon.getBounds().width() / 2f, box.getHeight() / 2f, 0);
        box.onTouchEvent(up);
        assertEquals("", box.getText().toString());
        assertNull(box.getCompoundDrawables()[2]);
    }

    @Test
    public void loadingDialogShowsMessageAndCancels() {
        Activity activity = activity();
        Dialog first = LoadingDialog.showDialogForLoading(activity, "wait", false);
        Dialog shared = LoadingDialog.showDialogForLoading(activity, "wait more", false);
        assertFalse(first.isShowing());
        assertEquals("wait more", ((TextView) shared.findViewById(R.id.tv_loadview_msg)).getText().toString());
        shared.onBackPressed();
        assertTrue(shared.isShowing());
        LoadingDialog.cancelDialogForLoading();
        assertFalse(shared.isShowing());
        // the Activity overloads close the shared dialog they replace too
        Dialog plain = LoadingDialog.showDialogForLoading(activity);
        Dialog titled = LoadingDialog.showDialogForLoading(activity, "again");
        assertFalse(plain.isShowing());
        LoadingDialog.cancelDialogForLoading();
        assertFalse(titled.isShowing());
        LoadingDialog own = new LoadingDialog();
        Dialog mine = own.showCustomDialogForLoading(activity, "mine");
        assertEquals("mine", ((TextView) mine.findViewById(R.id.tv_loadview_msg)).getText().toString());
        own.cancelCustomDialogForLoading();
        assertFalse(mine.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleLoadingStates() {
        CircleLoading loading = new CircleLoading(activity(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cl_style, "fork").addAttribute(R.attr.cl_forkColor, "#FF0000")
                .addAttribute(R.attr.cl_ringWidth, "4px").build());
        assertTrue(loading.isFork());
        loading.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        loading.layout(0, 0, 90, 90);
        Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        loading.draw(new Canvas(bitmap));
        // the cross's centre, in the fork colour
        assertEquals(Color.RED, bitmap.getPixel(45, 45));
        loading.loading();
        assertTrue(loading.isLoading());
        loading.cancel();
        assertTrue(loading.isCancel());
    }

    @Test
    public void itemsViewRoutesByItemIndex() {
        Activity activity = activity();
        ItemsView items = new ItemsView(activity);
        Button second = new Button(activity);
        items.addView(new TextView(activity));
        items.addView(new View(activity));
        items.addView(second);
        // as after inflation
        items.onFinishInflate();
        List<String> log = new ArrayList<>();
        items.setListener((index, self) -> log.add("click " + index));
        items.setAdapter((v, index) -> ((TextView) v).setText("item " + index));
        second.performClick();
        items.reloadView();
        assertEquals(Arrays.asList("click 1"), log);
        assertEquals("item 1", second.getText().toString());
    }

    @Test
    public void clickRecyclerViewTapNotDrag() {
        ClickRecyclerView list = new ClickRecyclerView(activity());
        int[] taps = {0};
        list.setOnTabListener(() -> taps[0]++);
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_UP, 100);
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 300);
        touch(list, MotionEvent.ACTION_UP, 300);
        assertEquals(1, taps[0]);
    }

    @Test
    public void progressDialogOnBaseDialog() {
        MyProgressDialog dialog = new MyProgressDialog(activity());
        dialog.show();
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exlScrollViewKeepsItsGesture() {
        Activity activity = activity();
        boolean[] disallowed = {false};
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
            }
        };
        ExlScrollView scroll = new ExlScrollView(activity);
        parent.addView(scroll);
        scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(disallowed[0]);
    }
}
