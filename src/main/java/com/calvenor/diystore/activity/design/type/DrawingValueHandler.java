/*
 * Holds the state of a product design: six drawing environments and six drawing collections
 * indexed by side and style, plus the chosen side, style, color and mirror flag. Slots 0-2 hold
 * the front and 3-5 the back; styles above 2 make the current lookups fall back to baseStyle.
 * Side, style and color index are read from SharedPreferences at construction and written back by
 * their setters. Mirroring lets one front and one back collection stand for all three styles of a
 * side, and copy, copyFrom and toggleMirrored keep or break that sharing. saveState records a
 * snapshot that hasChanges compares against.
 */
package com.calvenor.diystore.activity.design.type;

import android.graphics.RectF;

import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.DesignProductsResult;

import java.io.Serializable;

public class DrawingValueHandler implements Serializable {

    /**
     * Preference keys under which the side, color index and style survive between handler
     * instances.
     */
    private final String frontKey = "is_front_key";
    private final String colorIndexsKey = "color_indexs_key";
    private final String assStyleKey = "ass_style_key";


    /**
     * Six slots each, indexed (isFront ? 0 : 1) * 3 + style; with mirroring on, the three slots of
     * a side may hold the same collection instance.
     */
    DrawingCollection collections[];
    DrawingEnvironment environments[];
    DesignProductsResult productsResult;

    /**
     * Snapshot written by saveState; hasChanges compares the live style and color index against
     * it.
     */
    int savedColorIndex;
    int savedAssStyle;

    boolean front = true;
    int colorIndex = 0;
    int assStyle = 0;
    int baseStyle = 0;
    boolean flagged = false;
    boolean mirrored = false;

    /**
     * The stored preferences override the field initializers, so a fresh handler resumes the last
     * persisted side, style and color index.
     */
    public DrawingValueHandler() {
        environments = new DrawingEnvironment[6];
        collections = new DrawingCollection[6];
        for (int i = 0; i < 6; i++) {
            environments[i] = new DrawingEnvironment();
            collections[i] = new DrawingCollection();
        }
        front = SharedPreferencesUtils.getBoolean(frontKey);
        assStyle = SharedPreferencesUtils.getInt(assStyleKey);
        colorIndex = SharedPreferencesUtils.getInt(colorIndexsKey);
    }

    /**
     * Deep copy: environments and collections are each copied through their own copy(), while
     * productsResult is shared by reference. The saveState snapshot is not carried over and starts
     * at zero in the new handler.
     */
    public DrawingValueHandler copy() {
        DrawingValueHandler valueHandler = new DrawingValueHandler();
        valueHandler.front = front;
        valueHandler.colorIndex = colorIndex;
        valueHandler.assStyle = assStyle;
        valueHandler.baseStyle = baseStyle;
        valueHandler.flagged = flagged;
        valueHandler.mirrored = mirrored;
        valueHandler.productsResult = productsResult;

        valueHandler.environments = new DrawingEnvironment[6];
        for (int i = 0; i < environments.length; i++) {
            valueHandler.environments[i] = environments[i].copy();
        }

        valueHandler.collections = new DrawingCollection[6];
        for (int i = 0; i < collections.length; i++) {
            valueHandler.collections[i] = collections[i].copy();
        }

        return valueHandler;
    }


    /**
     * Takes side, style, color and mirror state from vh but keeps this handler's environments,
     * flagged value and productsResult.
     */
    public void copyFrom(DrawingValueHandler vh) {
        front = vh.front;
        colorIndex = vh.colorIndex;
        assStyle = vh.assStyle;
        baseStyle = vh.baseStyle;
        mirrored = vh.mirrored;

        // Mirrored: the three front slots all point at vh's front collection for baseStyle and the
        // back slots at its back one, so these instances are shared with vh rather than copied.
        if (mirrored) {
            DrawingCollection frontCollection = vh.getCollection(baseStyle, true);
            DrawingCollection backCollection = vh.getCollection(baseStyle, false);
            for (int i = 0; i < 3; i++) {
                collections[i] = frontCollection;
                collections[i + 3] = backCollection;
            }
        } else {
            // Otherwise each of the six slots gets its own copy, independent of vh.
            for (int i = 0; i < 6; i++) {
                collections[i] = vh.collections[i].copy();
            }
        }
    }


    /**
     * Clamps a stale color index back to 0 and persists the reset, for example index 3 when the
     * product has only 3 colors (0-2); an index inside range is left untouched.
     */
    public void resetColorIndex(int colorCount) {
        if (colorIndex >= colorCount) {
            colorIndex = 0;
            SharedPreferencesUtils.putInt(colorIndexsKey, 0);
        }
    }

    public boolean toggleMirrored() {
        mirrored = !mirrored;

        // Turning mirroring on spreads the base style's collections: with baseStyle 1, slot 1
        // fills slots 0-2 and slot 4 fills slots 3-5, so an edit under any style shows on all
        // three.
        if (mirrored) {
            DrawingCollection frontCollection = getCollection(baseStyle, true);
            DrawingCollection backCollection = getCollection(baseStyle, false);
            for (int i = 0; i < 3; i++) {
                collections[i] = frontCollection;
                collections[i + 3] = backCollection;
            }
        } else {
            // Turning it off copies every slot, so slots that shared one instance each get an
            // independent duplicate holding the same content.
            for (int i = 0; i < 6; i++) {
                collections[i] = collections[i].copy();
            }
        }
        return mirrored;
    }


    /**
     * Picks the slot for the chosen side: the style itself when it is 0-2, otherwise baseStyle,
     * which keeps the index within 0-5.
     */
    public DrawingEnvironment currentEnvironment() {
        if (isFrontSide()) {
            return getEnvironment(assStyle, front);
        } else {
            return getEnvironment(baseStyle, front);
        }
    }

    /**
     * Style must be 0-2: style 2 on the back gives 1 * 3 + 2 = 5, the last slot.
     */
    public DrawingEnvironment getEnvironment(int style, boolean isFront) {
        // front side uses slots 0-2, back side slots 3-5
        int index = (isFront ? 0 : 1) * 3 + style;
        return environments[index];
    }

    public DrawingCollection currentCollection() {
        if (isFrontSide()) {
            return getCollection(assStyle, front);
        } else {
            return getCollection(baseStyle, front);
        }
    }

    /**
     * Same slot mapping as getEnvironment, so the collection and environment for a style and side
     * sit at equal indexes.
     */
    public DrawingCollection getCollection(int style, boolean isFront) {
        int index = (isFront ? 0 : 1) * 3 + style;
        return collections[index];
    }


    /**
     * True only when both the front and the back pass isValid for the current style.
     */
    public boolean isComplete() {
        boolean result = false;
        if (!isValid(true)) {
            result = false;
        } else if (!isValid(false)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * When the style is above 2, checks styles 0 through assStyle - 2 on the given side: assStyle
     * 4 checks 0, 1 and 2, and assStyle 3 checks 0 and 1. Otherwise only the current style's slot
     * is checked.
     */
    public boolean isValid(boolean isFront) {
        boolean result = false;
        if (!isFrontSide()) {
            int end = assStyle - 1;
            for (int i = 0; i < end; i++) {
                if (!isValidAt(i, isFront)) {
                    return result;
                }
            }
        } else {
            if (!isValidAt(assStyle, isFront)) {
                return result;
            }
        }
        return true;
    }

    /**
     * A slot counts as valid exactly when its collection reports containsOnlyBorders().
     */
    public boolean isValidAt(int style, boolean isFront) {
        boolean result = false;
        DrawingCollection collection = getCollection(style, isFront);
        if (!collection.containsOnlyBorders()) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }


    /**
     * Clears each non-null slot; while mirrored, a shared instance is cleared once per slot
     * holding it.
     */
    public void recycleCollections() {
        for (int i = 0; i < 6; i++) {
            DrawingCollection collection = collections[i];
            if (collection != null) {
                collection.clear();
            }
        }
    }

    /**
     * Calls pruneTexts on all six slots; unlike recycleCollections it expects none of them to be
     * null.
     */
    public void resetCollections() {
        for (int i = 0; i < 6; i++) {
            DrawingCollection collection = collections[i];
            collection.pruneTexts();
        }
    }

    /**
     * Styles 0-2 count as front-side styles; anything higher routes the current lookups through
     * baseStyle.
     */
    public boolean isFrontSide() {
        return isFrontSlot(assStyle);
    }

    public boolean isFrontSlot(int assStyle) {
        return assStyle <= 2;
    }

    public boolean isFront() {
        return front;
    }

    /**
     * Persisted so a new handler starts on the same side.
     */
    public void setFront(boolean front) {
        this.front = front;
        SharedPreferencesUtils.putBoolean(frontKey, front);
    }

    /**
     * The style argument is not used: all styles share one color index.
     */
    public int getColorIndex(int assStyle) {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        SharedPreferencesUtils.putInt(colorIndexsKey, colorIndex);
    }

    public int getAssStyle() {
        return assStyle;
    }

    /**
     * Choosing a style 0-2 also makes it the base style, while a higher style leaves baseStyle as
     * it was.
     */
    public void setAssStyle(int style) {
        if (isFrontSlot(style)) {
            baseStyle = style;
        }
        // Moving between two different styles 0-2 while not mirrored carries the design over:
        // going from 0 to 2 copies slot 0 into 2 and slot 3 into 5, replacing what those slots
        // held.
        if (assStyle != style && isFrontSlot(style) && isFrontSlot(assStyle) && !isMirrored()) {

            collections[style] = collections[assStyle].copy();
            collections[style + 3] = collections[assStyle + 3].copy();
        }
        this.assStyle = style;
        SharedPreferencesUtils.putInt(assStyleKey, style);
    }

    public int getBaseStyle() {
        return baseStyle;
    }

    public void setBaseStyle(int baseStyle) {
        this.baseStyle = baseStyle;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isMirrored() {
        return mirrored;
    }


    public void setProductsResult(DesignProductsResult productsResult) {
        this.productsResult = productsResult;
    }

    /**
     * Reads the first product of productsResult, so setProductsResult must have been called first.
     */
    public String getDetailUrl() {
        return productsResult.getProducts().get(0).getDetailUrl();
    }

    public RectF getCurrentRect() {
        if (isFrontSide()) {
            return getRect(assStyle, front);
        } else {
            return getRect(baseStyle, front);
        }
    }

    /**
     * The rect comes from the first product for the shared color index and the given style and
     * side.
     */
    public RectF getRect(int style, boolean isFront) {
        return productsResult.getProducts().get(0).getDesignRectF(getColorIndex(style), style, isFront);
    }

    public DesignProductsResult.Products.Colors.Images.DesignImage getCurrentImage() {
        if (isFrontSide()) {
            return getImage(assStyle, front);
        } else {
            return getImage(baseStyle, front);
        }
    }

    public DesignProductsResult.Products.Colors.Images.DesignImage getImage(int style, boolean isFront) {
        return productsResult.getProducts().get(0).getDesignImage(getColorIndex(style), style, isFront);
    }

    /**
     * Turns text editing on or off in every non-null collection.
     */
    public void setCollectionsEnabled(boolean enabled) {
        for (int i = 0; i < collections.length; i++) {
            DrawingCollection collection = collections[i];
            if (collection != null) {
                collection.setTextsEditable(enabled);
            }
        }
    }

    public void saveState() {
        savedAssStyle = assStyle;
        savedColorIndex = colorIndex;
    }

    /**
     * Records the style and color snapshot, then sets every non-null collection's selectability to
     * enabled.
     */
    public void saveAndApplyCollections(boolean enabled) {
        saveState();
        for (int i = 0; i < collections.length; i++) {
            DrawingCollection collection = collections[i];
            if (collection != null) {
                collection.setAllSelectable(enabled);
            }
        }
    }

    /**
     * Reports a change when the style or color differs from the saveState snapshot, or when any
     * collection reports hasAnyLocked.
     */
    public boolean hasChanges() {
        boolean result = true;
        if(savedAssStyle!=assStyle||savedColorIndex!=colorIndex){
            result =  true;
        }else {
            for (int i = 0; i < collections.length; i++) {
                DrawingCollection collection = collections[i];
                if (collection != null && collection.hasAnyLocked()) {
                    return true;
                }
            }
            result = false;
        }
        return result;
    }
}
