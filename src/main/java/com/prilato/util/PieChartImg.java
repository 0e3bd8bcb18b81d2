/*
 * Draws win, draw and loss counts, or per-mode creative statistics, as a pie chart bitmap inside
 * an ImageView. Both public builders turn counts into a list of coloured slices, dropping any with
 * a zero count, then either register a one-shot pre-draw listener that calls drawImg once the view
 * has a measured size, or show an outline drawable when no slice remains. drawImg sums the counts,
 * sizes a square oval from the measured size and padding, and paints each slice as a filled,
 * outlined wedge, clockwise from angle 0.
 */
package com.prilato.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilato.R;
import com.prilato.UnitClass;
import com.prilato.model.CreativeStats;
import com.prilato.model.PieChartSlice;
import com.prilato.model.game.Game;

import java.util.ArrayList;
import java.util.List;

public class PieChartImg {

    /**
     * stats is read as wins at index 0, losses at index 1 and draws at index 2 through
     * Integer.parseInt, so a non-numeric entry throws NumberFormatException and fewer than three
     * entries throws ArrayIndexOutOfBoundsException. A label is written only when its count is
     * positive, with newLineShort choosing a line break or a colon before the number. Slices are
     * added as win, draw, loss, which is the clockwise drawing order.
     */
    public static void createPieChartProfileStats(boolean newLineShort, Context context, int gamesCount, String[] stats, TextView txtWins, TextView txtLost, TextView txtDraw, ImageView pieChartImg) {
        List<PieChartSlice> slicesList = new ArrayList<>();
        int countDone = 0;

        PieChartSlice piSliceWin = new PieChartSlice();
        piSliceWin.setCount(Integer.parseInt(stats[0]));
        if (piSliceWin.getCount() > 0) {
            if (newLineShort) {
                txtWins.setText("Pobede" + "\n" + piSliceWin.getCount());
            } else {
                txtWins.setText("Pobede" + ": " + piSliceWin.getCount());
            }
            countDone = countDone + piSliceWin.getCount();
            piSliceWin.setColor(context.getColor(R.color.color_win));
            slicesList.add(piSliceWin);
        }
        PieChartSlice piSliceDraw = new PieChartSlice();
        piSliceDraw.setCount(Integer.parseInt(stats[2]));
        if (piSliceDraw.getCount() > 0) {
            if (newLineShort) {
                txtDraw.setText("Nere\u0161eno" + "\n" + piSliceDraw.getCount());
            } else {
                txtDraw.setText("Nere\u0161eno" + ": " + piSliceDraw.getCount());
            }
            countDone = countDone + piSliceDraw.getCount();
            piSliceDraw.setColor(context.getColor(R.color.color_draw));
            slicesList.add(piSliceDraw);
        }
        PieChartSlice piSliceLost = new PieChartSlice();
        piSliceLost.setCount(Integer.parseInt(stats[1]));

        // Losses are topped up with whatever part of gamesCount the three counts leave
        // unexplained. For gamesCount 10 with 4 wins, 1 draw and 3 losses, diff is 2 and losses
        // become 5; with gamesCount 7, diff is -1 and losses stay 3, so a surplus is never taken
        // away.
        int diff = gamesCount;
        // because sometimes lost is not included in total count
        if (piSliceLost.getCount() > 0) {
            diff = diff - countDone - piSliceLost.getCount();
        } else {
            diff = diff - countDone;
        }

        if (diff > 0) {
            piSliceLost.setCount(piSliceLost.getCount() + diff);
        }
        if (piSliceLost.getCount() > 0) {
            if (newLineShort) {
                txtLost.setText("Porazi" + "\n" + piSliceLost.getCount());
            } else {
                txtLost.setText("Porazi" + ": " + piSliceLost.getCount());
            }
            piSliceLost.setColor(context.getColor(R.color.color_lost));


            slicesList.add(piSliceLost);
        }


        // Measured width and height are still zero before layout, so drawing waits for the first
        // pre-draw pass; the listener captures slicesList and draws from it then.
        if (slicesList.size() > 0) {
            // To get reliable asynchronous measurements.
            pieChartImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Ensure that the listener is never called again.
                    if (pieChartImg.getViewTreeObserver().isAlive()) {
                        pieChartImg.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    // pixel is some imperfection width
                    float imperfectionPixel = ConverterUtil.toPx(2f);
                    // The stroke width passed here is what ConverterUtil.toPx gives for 2, against
                    // 1 in the creative chart.
                    drawImg(context, pieChartImg, slicesList, imperfectionPixel);
                    // Returning true lets the pending frame go ahead rather than cancelling it.
                    return true;
                }
            });
        } else {
            // With no positive count the view shows the circle_dark_outline drawable instead of a
            // bitmap.
            pieChartImg.setImageDrawable(context.getDrawable(R.drawable.circle_dark_outline));
        }

    }


    /**
     * gameMode picks the hangman counters when it equals Game.MODE_HANGMAN and the QA counters for
     * any other mode. Slices run Ok, NotOk, then pending, each kept only when its count is above
     * zero.
     */
    public static void createPieChartCreativeStats(Context context, CreativeStats creativeStats, ImageView pieChartImg, int gameMode) {
        List<PieChartSlice> slicesList = new ArrayList<>();

        PieChartSlice piSliceOk = new PieChartSlice();
        if (gameMode == Game.MODE_HANGMAN) {
            piSliceOk.setCount(creativeStats.getNumHangmanOk());
        } else {
            piSliceOk.setCount(creativeStats.getNumQaOk());
        }
        piSliceOk.setColor(context.getColor(R.color.blueColorFb));
        if (piSliceOk.getCount() > 0) {
            slicesList.add(piSliceOk);
        }
        PieChartSlice piSliceNotOk = new PieChartSlice();
        if (gameMode == Game.MODE_HANGMAN) {
            piSliceNotOk.setCount(creativeStats.getNumHangmanNotOk());
        } else {
            piSliceNotOk.setCount(creativeStats.getNumQaNotOk());
        }
        piSliceNotOk.setColor(context.getColor(R.color.color_lost));
        if (piSliceNotOk.getCount() > 0) {
            slicesList.add(piSliceNotOk);
        }

        PieChartSlice piSliceInProgress = new PieChartSlice();
        if (gameMode == Game.MODE_HANGMAN) {
            piSliceInProgress.setCount(creativeStats.getNumHangmanPending());
        } else {
            piSliceInProgress.setCount(creativeStats.getNumQaPending());
        }
        piSliceInProgress.setColor(context.getColor(R.color.color_draw));
        if (piSliceInProgress.getCount() > 0) {
            slicesList.add(piSliceInProgress);
        }

        if (slicesList.size() > 0) {
            // To get reliable asynchronous measurements.
            pieChartImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Ensure that the listener is never called again.
                    if (pieChartImg.getViewTreeObserver().isAlive()) {
                        pieChartImg.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    // pixel is some imperfection width
                    float imperfectionPixel = ConverterUtil.toPx(1f);
                    drawImg(context, pieChartImg, slicesList, imperfectionPixel);
                    return true;
                }
            });
        } else {
            pieChartImg.setImageDrawable(context.getDrawable(R.drawable.circle_dark_outline));
        }

    }


    /**
     * Both callers skip zero counts, so every slice here is positive, totalQuantity is above zero
     * and the per-slice division is defined.
     */
    private static void drawImg(Context context, ImageView pieChartImg, List<PieChartSlice> slicesList, float imperfectionPixel) {
        int totalQuantity = 0;
        for (int i = 0; i < slicesList.size(); i++) {
            totalQuantity += slicesList.get(i).getCount();
        }

        // paintSliceInside fills each wedge with the slice colour; paintLine strokes the same
        // wedge in txtColorLight with anti-aliasing, so neighbouring slices are separated by a
        // line of the given width.
        Paint paintLine = new Paint();
        Paint paintSliceInside = new Paint();
        int colorStroke = context.getColor(R.color.txtColorLight);
        paintSliceInside.setStyle(Paint.Style.FILL);


        paintLine.setAntiAlias(true);
        paintLine.setColor(colorStroke);

        paintLine.setStrokeWidth(imperfectionPixel);// width of the stroke
        paintLine.setStyle(Paint.Style.STROKE);


        // The chart is square, with its side equal to the smaller measured dimension, centred in a
        // bitmap of the view's size. One offset is therefore always 0; a 300x200 view gives width
        // 200, offsetX 50 and offsetY 0.
        int width = pieChartImg.getMeasuredWidth();
        if (pieChartImg.getMeasuredHeight() < pieChartImg.getMeasuredWidth()) {
            width = pieChartImg.getMeasuredHeight();
        }

        int offsetY = (pieChartImg.getMeasuredHeight() - width) / 2;
        int offsetX = (pieChartImg.getMeasuredWidth() - width) / 2;


        // The oval starts as the square minus padding on each side, then offsetTo moves its
        // top-left corner to the centring offset plus padding while keeping its size. A 300x200
        // view with padding 10 gives a 180x180 oval with its corner at (60, 10).
        RectF oval = new RectF(pieChartImg.getPaddingLeft(), pieChartImg.getPaddingTop(), width - pieChartImg.getPaddingRight(), width - pieChartImg.getPaddingBottom());
        oval.offsetTo(offsetX + pieChartImg.getPaddingLeft(), offsetY + pieChartImg.getPaddingTop());

        // An unmeasured view leaves the method without setting any image.
        if (width <= 0) {
            return;
        }
        // The bitmap covers the whole view, not just the square, so the offsets above place the
        // chart inside it.
        Bitmap output = Bitmap.createBitmap(pieChartImg.getMeasuredWidth(), pieChartImg.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        float totalAngle = 0;
        for (int i = 0; i < slicesList.size(); i++) {
            PieChartSlice pieChartSlice = slicesList.get(i);
            paintSliceInside.setColor(pieChartSlice.getColor());

            float angle;
            // draw
            if (0 == pieChartSlice.getCount()) {
                // will be entirely ignored since 0 and never reach here
                UnitClass.logMessage("percent is 0, will not be draw");
            }

            // Each sweep is the slice's share of 360 degrees, starting where the previous one
            // ended. Counts 4, 1 and 5 give total 10 and sweeps of 144, 36 and 180 degrees,
            // starting at 0, 144 and 180.
            float calculatePercent = (float) pieChartSlice.getCount() / totalQuantity;
            angle = 360f * calculatePercent;

            //boolean useCenter = true - create slice and line in same time, so there is no lines on slice connection.
            canvas.drawArc(oval, totalAngle, angle, true, paintSliceInside);
            // Stroking after filling draws the outline, including both radii, on top of this
            // wedge's fill.
            canvas.drawArc(oval, totalAngle, angle, true, paintLine);


            totalAngle += angle;
        }


        pieChartImg.setImageBitmap(output);
    }


}
