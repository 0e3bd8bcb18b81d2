/*
 * Static helpers for Android views: gradient text, margins, system bar appearance and window
 * flags, color tints, animator inflation, Glide image loading, listing child views and button
 * enabled state. None of the methods keeps state between calls. Color arguments are color resource
 * ids, not ARGB values. Each is resolved with Context.getColor, and for tints getTintFromColor
 * wraps it in a ColorStateList.
 */
package com.prilato.util;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prilato.R;
import com.prilato.model.User;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

    public static void setGradientToView(Context context, TextView tv) {
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the view reports its natural
        // text height even before layout. Both x coordinates are 0, so the gradient runs from cyan
        // at the top to pink at the bottom, and CLAMP repeats the end colors past the measured
        // height.
        tv.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, 0, tv.getMeasuredHeight() * 1f,
                context.getColor(R.color.text_cyan2), context.getColor(R.color.text_pink2), Shader.TileMode.CLAMP);
        tv.getPaint().setShader(textShader);
    }

    public static void setGradientToViewDarker(Context context, TextView tv) {
        // Same vertical measure-then-shade steps as setGradientToView, using the darker cyan3 and
        // pink3 color pair.
        tv.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, 0, tv.getMeasuredHeight() * 1f,
                context.getColor(R.color.text_cyan3), context.getColor(R.color.text_pink3), Shader.TileMode.CLAMP);
        tv.getPaint().setShader(textShader);
    }

    public static void setMargins(View view, int allMargins) {
        setMargins(view, allMargins, allMargins, allMargins, allMargins);
    }

    public static void setMargins (View v, int l, int t, int r, int b) {
        // Only parents whose layout params carry margins are affected; for any other params the
        // call does nothing. Because the params are changed in place, requestLayout is needed to
        // make the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static void hideSystemUI(Activity a) {
        // IMMERSIVE_STICKY lets a swipe show the bars only briefly. The LAYOUT_* flags lay content
        // out as if the bars were already hidden, so the content does not jump when they appear or
        // disappear.
        final int flags = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN);
        a.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static void setTheme(Activity a) {
        // setSystemUiVisibility replaces every flag, so this drops any immersive flags set by
        // hideSystemUI. setDarkTheme sets the same light-status-bar flag, and only the bar color
        // differs.
        a.getWindow().getDecorView().getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        a.getWindow().setStatusBarColor(ResourcesCompat.getColor(a.getResources(), R.color.txtColorLight, null));
    }

    static void setDarkTheme(Activity a) {
        a.getWindow().getDecorView().getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        a.getWindow().setStatusBarColor(ResourcesCompat.getColor(a.getResources(), R.color.txtColorDark, null));
    }

    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // bits may combine several WindowManager.LayoutParams flags. When on is true they are
        // OR-ed in, and when false only those bits are cleared, leaving the other flags as they
        // were. Writing the params back with setAttributes applies the change.
        if (on) winParams.flags |= bits;
        else winParams.flags &= ~bits;
        win.setAttributes(winParams);
    }

    public static void setImgAndTxtSameColor(Context context, ImageView imageView, TextView textView, int colorId) {
        setImgTint(context, imageView, colorId);
        setTextColor(context, textView, colorId);
    }

    public static void setTextAndDrawableSameColor(Context context, TextView textView, int colorId) {
        setTextColor(context, textView, colorId);
        setTextDrawableTint(context, textView, colorId);
    }

    public static void setTextColor(Context context, TextView textView, int colorId) {
        textView.setTextColor(context.getColor(colorId));
    }

    public static void setTextDrawableTint(Context context, TextView tv, int colorId) {
        ColorStateList csl = getTintFromColor(context, colorId);
        TextViewCompat.setCompoundDrawableTintList(tv, csl);
    }

    public static void setImgTint(Context context, ImageView imgView, int colorId) {
        ColorStateList csl = getTintFromColor(context, colorId);
        imgView.setImageTintList(csl);
    }

    public static void resetBgTint(View v){
        v.setBackgroundTintList(null);
    }

    public static void setBgTint(Context context, View view, int colorId) {
        ColorStateList csl = getTintFromColor(context, colorId);
        view.setBackgroundTintList(csl);
    }

    /**
     * The resolved color applies to every state. For example, a color id that resolves to opaque
     * red gives a list that returns red whether the view is pressed, disabled or idle.
     */
    private static ColorStateList getTintFromColor(Context context, int colorId) {
        return ColorStateList.valueOf(context.getColor(colorId));
    }

    public static AnimatorSet startAnimator(Context context, View target, int animId) {
        // The cast requires the animator resource's root to be a set, otherwise it throws
        // ClassCastException. The started set is returned so the caller can cancel it or add
        // listeners.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, animId);
        set.setTarget(target);
        set.start();
        return set;
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static void setGlideImg(Context context, ImageView imageView, User user, boolean diskCacheAll) {
        String url = user.getProfileImg();
        // When the URL fails the check, the method returns without touching the view, so it keeps
        // whatever image it showed before.
        if (!CheckUtil.isStringOk(url)) return;

        // Glide shows a 10% thumbnail first, then the circle-cropped avatar. ALL caches the source
        // and the transformed result, while AUTOMATIC lets Glide choose.
        Glide.with(context)
                .load(url)
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_acc_person)
                .error(R.drawable.ic_acc_person)
                .apply(new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(diskCacheAll ? DiskCacheStrategy.ALL : DiskCacheStrategy.AUTOMATIC))
                .into(imageView);
    }

    public static void setGlideImg(Context context, ImageView imageView, String profileImg, boolean diskCacheAll) {
        // Unlike the User overload, profileImg goes to Glide unchecked, with a generic placeholder
        // and no circle crop.
        Glide.with(context)
                .load(profileImg)
                .thumbnail(0.1f)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .apply(new RequestOptions().diskCacheStrategy(diskCacheAll ? DiskCacheStrategy.ALL : DiskCacheStrategy.AUTOMATIC))
                .into(imageView);
    }

    public static void setGlideImg(Context context, ImageView imageView, int resId) {
        Glide.with(context)
                .load(resId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * The cast to T is unchecked, so a wrong T only fails when the caller uses an element. The
     * list keeps child index order.
     */
    public static <T> List<T> getListOfChildren(ViewGroup vGroup) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < vGroup.getChildCount(); i++)
            list.add((T) vGroup.getChildAt(i));
        return list;
    }

    public static List<String> getListOfChildrenText(List<TextView> list) {
        List<String> listText = new ArrayList<>();
        for (TextView tv : list)
            listText.add(tv.getText().toString());
        return listText;
    }

    public static void setRefreshColors(Context context, SwipeRefreshLayout srl) {
        // The refresh spinner cycles through these two colors in this order.
        srl.setColorSchemeColors(context.getColor(R.color.text_pink2),
                context.getColor(R.color.blueColorFb));
    }

    public static void toggleBtnState(View btn, boolean enable) {
        btn.setEnabled(enable);
        // A disabled view is drawn at half opacity, and enabling it restores full opacity.
        btn.setAlpha(enable ? 1f : 0.5f);
    }
}
