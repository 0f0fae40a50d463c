/*
 * Gathers unrelated static helpers: a work-spec update that runs inside a database transaction,
 * RecyclerView scroll metrics taken from two laid-out children, theme overlay and theme rebase
 * handling, reflective view property setters, short duration and address labels, and code-point
 * iteration. It also declares three abstract mapping and factory methods for subclasses. The three
 * scroll-metric methods share one guard and return 0 when the layout has no children, the state
 * has no items, or either child is null. The only mutable state touched is the rebase cache in
 * ThemeRebaseCompat, which is read and written only under its lock.
 */
package app.coroutine;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.impl.WorkDatabase;

import dralalio.launcher.R;
import dralalio.launcher.theming.ThemeManager;
import dralalio.launcher.theming.ThemeState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class CommonUtils implements BaseContract
{
    public static final IndexedLambda defaultSpec = new IndexedLambda(22);
    /**
     * Index 0 is the platform theme attribute and index 1 the app theme attribute;
     * createThemedContext reads them in that order and prefers index 0.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static final IndexedFunction defaultIntSpec = new IndexedFunction(2);

    public static int resolveThemeResourceId(Context context, int attrId) {
        // The attribute is resolved against the platform Animation_Activity style, not the
        // context's current theme, and -1 is returned when that style has no resource for it.
        TypedArray attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[] { attrId });
        int transitionId = attributes.getResourceId(0, -1);
        attributes.recycle();
        return transitionId;
    }

    /**
     * Fails fast for an unknown id and does nothing for a finished spec, so only a live spec of
     * the same periodic kind is ever rewritten.
     */
    public static final void enqueueWorkUpdate(WorkProcessor processor, WorkDatabase workDatabase, WorkConfig config, List schedulers, WorkSpecEntry fromRequest, Set tags) {
        WorkSpecEntry fromWorkSpec = workDatabase.workSpecDao().getWorkSpec(fromRequest.id);
        if (fromWorkSpec == null) {
            throw new IllegalArgumentException(KotlinSupport.concat("Worker with ", fromRequest.id, " doesn't exist"));
        } else if (fromWorkSpec.state.isFinished()) {
            return;
        } else {
            // XOR is true when exactly one side is periodic, so a one-time spec can't turn
            // periodic or the reverse.
            if (fromWorkSpec.isPeriodic() ^ fromRequest.isPeriodic()) {
                WorkerTypeLabel workerKind = WorkerTypeLabel.INSTANCE;
                throw new UnsupportedOperationException(KotlinSupport.appendAndBuild(new StringBuilder("Can't update ").append(workerKind.apply(fromWorkSpec)).append(" Worker to "), workerKind.apply(fromRequest), " Worker. Update operation must preserve worker's type."));
            } else {
                boolean running = processor.isEnqueued(fromRequest.id);
                // When the processor does not report the id as enqueued, every scheduler cancels
                // it first so nothing fires from the old spec while it is rewritten.
                if (!running) {
                    for (WorkScheduler workScheduler : (List<WorkScheduler>) schedulers) {
                        workScheduler.cancel(fromRequest.id);
                    }
                }

                WorkSpecUpdater updater = new WorkSpecUpdater(workDatabase, fromRequest, fromWorkSpec, schedulers, fromRequest.id, tags, running);
                // The updater's writes commit together; if run throws, setTransactionSuccessful is
                // skipped and endTransaction rolls them back.
                workDatabase.beginTransaction();

                try {
                    updater.run();
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }

                // Only specs that were cancelled above are handed back to the schedulers, after
                // the commit, so they see the new spec.
                if (!running) {
                    WorkSchedulers.schedule(config, workDatabase, schedulers);
                }

            }
        }
    }

    /**
     * Returns 0 when either view is null or there are no items. Without inPixels it counts positions
     * inclusively, for example positions 3 and 7 give 5. With inPixels it gives the pixel span from
     * startChild's start to endChild's end, capped at the total space.
     */
    public static int getRowDistance(ListState state, EdgeHelper edgeHelper, View startChild, View endChild, LinearLayoutManager layoutManager, boolean inPixels) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!inPixels) {
            return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
        }

        // For example, end at 1200 and start at 100 gives 1100, and with a total space of 1000 the
        // result is 1000.
        int laidOutSpan = edgeHelper.getDecoratedEnd(endChild) - edgeHelper.getDecoratedStart(startChild);
        int totalSpace = edgeHelper.getTotalSpace();
        return Math.min(totalSpace, laidOutSpan);
    }

    public static final float celsiusToFahrenheit(float celsius){
        return celsius * 1.8f + 32;
    }

    public abstract ApiClientHandle createClient(
            Context context,
            Looper looper,
            ClientConfig clientSettings,
            ConnectionListener connectionCallbacks,
            FailureListener onConnectionFailedListener,
            ClientOptions extension);

    public abstract MappedResult mapToResult(
            ResultSource source);

    public abstract DataSpecification mapToDataSpec(
            DataRequest request);

    /**
     * Compares loopers, so any thread without a looper also passes.
     */
    public static void ensureNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be on main thread");
        }
    }

    /**
     * Uses the wall clock, so a change to the device time changes the result.
     */
    public static boolean isRecent(final long timestamp, final long recentDelta) {
        return isTimeWindowValid(timestamp, recentDelta, System.currentTimeMillis());
    }

    public static final boolean isTimeWindowValid(final long startTime, final long windowDurationMs, final long currentTime) {
        // A negative start or a window of zero or less throws instead of returning false.
        boolean valid = startTime >= 0L && windowDurationMs > 0L;
        if (!valid) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            // For example, start 1000, window 500 and now 1400 give an elapsed 400, which is
            // within 500, so true; a start later than now gives a negative elapsed and is also
            // true.
            return windowDurationMs >= currentTime - startTime;
        }
    }

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A result of 0 means no overlay is set, and the context is returned unchanged.
        TypedArray materialThemeAttrs = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = materialThemeAttrs.getResourceId(0, 0);
        materialThemeAttrs.recycle();
        boolean isContextThemeWrapper = context instanceof ThemedContextWrapper;
        // Skips wrapping when the context already carries this exact overlay, so repeated
        // inflation does not stack wrappers.
        boolean alreadyThemed = isContextThemeWrapper && ((ThemedContextWrapper)context).themeResId == materialThemeOverlayId;
        if (materialThemeOverlayId != 0 && !alreadyThemed) {
            Context contextThemeWrapper = new ThemedContextWrapper(context, materialThemeOverlayId);

            TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int primaryTheme = a.getResourceId(0, 0);
            int secondaryTheme = a.getResourceId(1, 0);
            a.recycle();
            if (primaryTheme == 0) {
                primaryTheme = secondaryTheme;
            }

            if (primaryTheme != 0) {
                // Re-applies the view's own theme on top with force, so it overrides values that
                // the overlay set.
                contextThemeWrapper.getTheme().applyStyle(primaryTheme, true);
            }

            return contextThemeWrapper;
        } else {
            return context;
        }
    }

    public static final String collapseWhitespace(CharSequence text) {
        // Each run of whitespace characters becomes a single space; leading and trailing runs are
        // kept as one space, not removed.
        return new TextPattern("\\s+").replaceAll(text, " ");
    }

    // Clamps the value to 0..255 without branching.
    public static int clampByte(int v) {
        // Worked values: -5 gives 0, 100 gives 100 and 300 gives 255. The first AND zeroes
        // negatives via the sign mask, and the second keeps the difference from 255 only while it
        // is negative.
        int shifted = (v & ~(v >> 31)) - 255;
        return (shifted & shifted >> 31) + 255;
    }

    public static void setViewProperty(ViewAttribute property, View view, float[] values) {
        // The setter is found by name and parameter type on the view's runtime class, so it has to
        // be public.
        String methodName = "set" + property.name;
        Class c = view.getClass();

        try {
            switch(property.type) {
                case INT: {
                    // Only values[0] is used, truncated toward zero.
                    c.getMethod(methodName, Integer.TYPE).invoke(view, (int)values[0]);
                    break;
                }
                case FLOAT: {
                    c.getMethod(methodName, Float.TYPE).invoke(view, values[0]);
                    break;
                }
                case COLOR: {
                    Method setter = c.getMethod(methodName, Integer.TYPE);
                    // Linear components are gamma-encoded (1/2.2) and packed as ARGB.
                    setter.invoke(view, clampByte((int)(255 * values[3])) << 24 | clampByte((int)(255 * (float)Math.pow(values[0], 0.45454545454545453D))) << 16 | clampByte((int)(255 * (float)Math.pow(values[1], 0.45454545454545453D))) << 8 | clampByte((int)(255 * (float)Math.pow(values[2], 0.45454545454545453D))));
                    break;
                }
                case COLOR_DRAWABLE: {
                    Method setter = c.getMethod(methodName, Drawable.class);
                    int colorInt = clampByte((int)(255 * values[3])) << 24 | clampByte((int)(255 * (float)Math.pow(values[0], 0.45454545454545453D))) << 16 | clampByte((int)(255 * (float)Math.pow(values[1], 0.45454545454545453D))) << 8 | clampByte((int)(255 * (float)Math.pow(values[2], 0.45454545454545453D)));
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(colorInt);
                    setter.invoke(view, colorDrawable);
                    break;
                }
                case STRING: {
                    throw new RuntimeException("unable to interpolate strings " + property.name);
                }
                case BOOLEAN: {
                    // Values above 0.5 map to true, so exactly 0.5 is false.
                    c.getMethod(methodName, Boolean.TYPE).invoke(view, values[0] > 0.5F);
                    break;
                }
                case DIMENSION: {
                    c.getMethod(methodName, Float.TYPE).invoke(view, values[0]);
                    break;
                }
            }
        } catch (NoSuchMethodException e) {
            DebugNames.getName(view);
            // Reflection failures are printed and swallowed, so a wrong property name leaves the
            // view unchanged with no exception.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            DebugNames.getName(view);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the lower and higher positions of the two views. With countFromEnd it counts items after
     * the higher one, otherwise items before the lower one.
     */
    public static int computeGapBefore(ListState state, EdgeHelper edgeHelper, View startChild, View endChild, LinearLayoutManager layoutManager, boolean inPixels, boolean countFromEnd) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        int lowerPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        int higherPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        int hiddenItems;
        // For example, with 40 items and 9 as the higher position, 30 items lie after it.
        if (countFromEnd)
            hiddenItems = Math.max(0, state.getItemCount() - higherPosition - 1);
        else
            hiddenItems = Math.max(0, lowerPosition);
        if (!inPixels) {
            return hiddenItems;
        } else {
            // The abs keeps the span positive when endChild sits before startChild.
            int laidOutSpan = Math.abs(edgeHelper.getDecoratedEnd(endChild) - edgeHelper.getDecoratedStart(startChild));
            int laidOutCount = higherPosition - lowerPosition + 1;
            // Average pixel size per laid-out item. For example, 500 px over 5 items is 100. With
            // 3 items before and startChild starting 20 px above the padded start, the result
            // is 3*100+20 = 320.
            float itemSize = (float)laidOutSpan / laidOutCount;
            return Math.round(hiddenItems * itemSize + (edgeHelper.getStartAfterPadding() - edgeHelper.getDecoratedStart(startChild)));
        }
    }

    public static int computeItemExtent(ListState state, EdgeHelper edgeHelper, View startChild, View endChild, LinearLayoutManager layoutManager, boolean inPixels) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            // Without inPixels the extent is the item count. With inPixels, 500 px over 5 items
            // with 40 items gives 4000.
            if (!inPixels)
                return state.getItemCount();
            int laidOutCount = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
            int laidOutSpan = edgeHelper.getDecoratedEnd(endChild) - edgeHelper.getDecoratedStart(startChild);
            int itemCount = state.getItemCount();
            // The float product is truncated toward zero by the int cast.
            return (int)((float)laidOutSpan / laidOutCount * itemCount);
        } else {
            return 0;
        }
    }

    public static void rebaseTheme(Resources.Theme theme) {
        // Below API 23 neither branch runs and the theme is left as it is.
        if (Build.VERSION.SDK_INT >= 29) {
            ThemeRebaseApi29.rebase(theme);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // The lock makes the reflective lookup happen at most once across threads, and it also
            // serialises every invocation.
            synchronized(ThemeRebaseCompat.rebaseLock) {
                if (!ThemeRebaseCompat.rebaseMethodFetched) {
                    try {
                        Class c = Resources.Theme.class;
                        ThemeRebaseCompat.rebaseMethod = c.getDeclaredMethod("rebase");
                        ThemeRebaseCompat.rebaseMethod.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        // Not available on this platform; the method stays unset.
                    }

                    // Set even when the lookup fails, so a missing method is not searched for
                    // again.
                    ThemeRebaseCompat.rebaseMethodFetched = true;
                }

                Method rebaseMethod;
                if ((rebaseMethod = ThemeRebaseCompat.rebaseMethod) != null) {

                    try {
                        rebaseMethod.invoke(theme);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // After one failed call the cached method is cleared, so every later call
                        // skips the rebase.
                        ThemeRebaseCompat.rebaseMethod = null;
                    }
                }
            }
        }

    }

    public static final String formatDurationShort(long durationMillis, Resources resources, boolean showApproximate, boolean alwaysHoursDigit) {
        int hours = (int) Durations.inWhole(durationMillis, TimeUnits.HOURS);
        // Round to the leading digit, e.g. 47 -> 50, 123 -> 100.
        if (alwaysHoursDigit && hours >= 10) {
           int decade = 1;
           while(hours >= decade * 10){
              decade *= 10;
           }

           hours = MathHelpers.roundToInt((float)hours / decade) * decade;
        }

        String durationString;
        if (hours != 0) {
            // The hour count chooses the plural form and is also the value formatted into it.
            durationString  = resources.getQuantityString(R.plurals.duration_hours_shortest, hours, hours);
        } else {
            // Only reached when the whole-hour count is 0, so this is the minute count of a
            // duration under an hour.
            int minutes = (int)Durations.inWhole(durationMillis, TimeUnits.MINUTES) % 60;
            durationString = resources.getQuantityString(R.plurals.duration_minutes_shortest, minutes, minutes);
        }

        if (showApproximate){
            // Wraps the already formatted text as the argument of the approximation string.
            durationString = resources.getString(R.string.approximated_number, durationString);
        }

        return durationString;
    }

    public static Object applyDefaultFlags(ThemeSource source, boolean black, boolean persist, SuspendContinuation continuation, int mask) {
        // The bit of value 2 in mask forces persist to false. Other bits are ignored.
        if (0 != (mask & 2)) {
            persist = false;
        }

        // The source is cast to ThemeManager, so any other ThemeSource implementation fails with
        // ClassCastException.
        return ((ThemeManager)source).applyTheme(black, persist, null, continuation);
    }

    public static ThemeState readThemeState(ThemeSource source) {
        // The current value of the active flag selects which theme state is returned.
        boolean black = ((ThemeManager)source).active.get();
        return ((ThemeManager)source).stateFor(black);
    }

    public static final void forEachCodePoint(CharSequence text, TwoArgFunction action) {
        int index = 0;

        while(index < text.length()) {
            int codePoint = Character.codePointAt(text, index);
            // The index passed is the char index, not the code-point count, so in "a😀b" the calls
            // get 0, 1 and 3.
            action.invoke(index, codePoint);
            // Advances by 2 over a surrogate pair and by 1 otherwise; an unpaired surrogate is
            // passed as its own char.
            index += Character.charCount(codePoint);
        }

    }

    public static final ArrayList toCodePoints(CharSequence text) {
        ArrayList codePoints = new ArrayList();
        int index = 0;

        while(index < text.length()) {
            int codePoint = Character.codePointAt(text, index) ;
            index += Character.charCount(codePoint);

            // Each code point is boxed in a CodePoint, in text order.
            codePoints.add(new CodePoint(codePoint));
        }

        return codePoints;
    }

    public static final String toStringSafe(CharSequence text) {
        if (text instanceof String) {
            return (String)text;
        } else {
            return text.toString();
        }
    }

    public static int compareWorkSpecs(RankedEntry first, RankedEntry second) {
        // The primary key decides first, and the parts lists are compared only on a tie.
        int result = first.primaryKey().compareTo(second.primaryKey());
        if (result != 0) {
            return result;
        } else {
            result = ListCompare.compare(first.parts(), second.parts());
            return result;
        }
    }

    public static final String getAddressLabel(Address address) {
        // Tries the fields from the most local name outward, and stops at the first non-null one.
        String label = address.getLocality();
        if (label == null) {
            label = address.getSubLocality();
            if (label == null) {
                label = address.getFeatureName();
                if (label == null) {
                    label = address.getThoroughfare();
                    if (label == null) {
                        label = address.getSubAdminArea();
                        if (label == null) {
                            label = address.getAdminArea();
                            if (label == null) {
                                // If the address has no lines either, the label stays null and is
                                // returned as null.
                                label = address.getAddressLine(0);
                            }
                        }
                    }
                }
            }
        }

        return label;
    }
}
