/*
 * Serves as many small callback objects at once. Each instance carries an integer chosen at
 * construction. Every method that switches on it forwards its arguments to a different static
 * helper in the com.applovin.exoplayer2 or com.yandex.div2 packages and returns that helper's
 * result. The same number means unrelated things in different methods, so a caller relies only on
 * the interface it registered the instance for. Several methods ignore the number entirely, and
 * any value without a case falls to the default branch.
 */
package android.coloring.tm.monetize.yandex;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.aj;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.az;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.yandex.div.internal.AssertionErrorHandler;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.ArrayVariable;
import com.yandex.div2.ArrayVariableTemplate;
import com.yandex.div2.BoolVariable;
import com.yandex.div2.BoolVariableTemplate;
import com.yandex.div2.ColorVariable;
import com.yandex.div2.ColorVariableTemplate;
import com.yandex.div2.DictVariable;
import com.yandex.div2.DictVariableTemplate;
import com.yandex.div2.DivAbsoluteEdgeInsets;
import com.yandex.div2.DivAbsoluteEdgeInsetsTemplate;
import com.yandex.div2.DivAccessibility;
import com.yandex.div2.DivAccessibilityTemplate;
import com.yandex.div2.DivAction;
import com.yandex.div2.DivActionArrayInsertValue;
import com.yandex.div2.DivActionArrayInsertValueTemplate;
import com.yandex.div2.DivActionArrayRemoveValue;
import com.yandex.div2.DivActionArrayRemoveValueTemplate;
import com.yandex.mobile.ads.common.InitializationListener;

import java.util.List;
import java.util.Map;

// Implements several callback interfaces; the type passed to the constructor selects which target each call dispatches to.
public final class SwitchDispatcher implements
        InitializationListener, p_2.b_2,
        com.applovin.exoplayer2.g_2.a_2, h_2, l_2, com.applovin.exoplayer2.g.e.g_2.a_2,
        p_2.a_2, AssertionErrorHandler, ValueValidator, ListValidator {
    /**
     * Set once at construction; it picks the branch in fromBundle, evaluate, accept, a(Uri, Map),
     * createExtractors and isValid(Object). For example, type 9 makes fromBundle call
     * com.applovin.exoplayer2.b.d_2.a, but makes isValid(Object) check a Long with
     * DivAbsoluteEdgeInsets.f.
     */
    public final int type;

    public SwitchDispatcher(int type) {
        this.type = type;
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Types 2 to 10 and 23 to 27 each have their own factory. Every other value, including 1
        // and 11 to 22, goes to com.applovin.exoplayer2.p_2.b.
        switch (type) {
            case 2:
                return ab_2.a(bundle);
            case 3:
                return ab_2.e_2.a(bundle);
            case 4:
                return aj.b(bundle);
            case 5:
                return am.a(bundle);
            case 6:
                return an.e_2.a(bundle);
            case 7:
                return ax.b(bundle);
            case 8:
                return az.b(bundle);
            case 9:
                return com.applovin.exoplayer2.b.d_2.a(bundle);
            case 10:
                return ba_2.a_2.a(bundle);
            case 23:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);
            case 24:
                return com.applovin.exoplayer2.i.a_2.a(bundle);
            case 25:
                return com.applovin.exoplayer2.j.c_2.c_3.b(bundle);
            case 26:
                return i_2.a(bundle);
            case 27:
                return o_2.a(bundle);
            default:
                return com.applovin.exoplayer2.p_2.b(bundle);
        }
    }

    @Override
    public boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        // Only type 16 takes the first helper; all other values use
        // com.applovin.exoplayer2.g.e.g_2.d, with the five ints passed through unchanged.
        switch (type) {
            case 16:
                return com.applovin.exoplayer2.e.f.d_2.b(version, id0, id1, id2, id3);
            default:
                return com.applovin.exoplayer2.g.e.g_2.d(version, id0, id1, id2, id3);
        }
    }

    @Override
    public void onInitializationCompleted() {
        // Does not depend on the type; it only writes a verbose log line when the ads SDK reports
        // that initialization is done.
        Log.v("NLog monetize", "SDK initialized");
    }

    /**
     * Ignores the type and assumes the argument is an an.b_2; anything else throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((an.b_2) obj).cD();
    }

    @Override
    public void accept(Object obj) {
        // Type 11 calls hG on the argument and every other type calls hH. An argument of another
        // class throws ClassCastException at the cast.
        switch (type) {
            case 11:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).hG();
                break;
            default:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).hH();
                break;
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Every branch makes the same call, b0_2.a(this, uri, map), so the type changes the result
        // only through what that call does with this dispatcher.
        switch (type) {
            case 13:
                return b0_2.a(this, uri, map);
            case 14:
                return b0_2.a(this, uri, map);
            case 15:
                return b0_2.a(this, uri, map);
            case 17:
                return b0_2.a(this, uri, map);
            case 18:
                return b0_2.a(this, uri, map);
            case 19:
                return b0_2.a(this, uri, map);
            case 20:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Follows the case list of a(Uri, Map): types 13 to 15 and 17 to 20 each name an extractor
        // factory. Any other value, 16 included, uses b0_2.b().
        switch (type) {
            case 13:
                return com.applovin.exoplayer2.e.a.a_2.a();
            case 14:
                return com.applovin.exoplayer2.e.b.b_2.a();
            case 15:
                return com.applovin.exoplayer2.e.e.d_2.a();
            case 17:
                return com.applovin.exoplayer2.e.g.e_2.a();
            case 18:
                return com.applovin.exoplayer2.e.i.a_2.a();
            case 19:
                return com.applovin.exoplayer2.e.i.c_2.a();
            case 20:
                return w_2.a();
            default:
                return b0_2.b();
        }
    }

    @Override
    public void invoke(Object obj, m_2 flags) {
        // Ignores the type and hands both arguments straight to a static helper, casting the first
        // to com.applovin.exoplayer2.a.b_2.
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    @Override
    public boolean isValid(List list) {
        // The list check is the same for every type.
        return DivAction.MenuItem.b(list);
    }

    @Override
    public boolean isValid(Object obj) {
        // Types 9 to 16 cast the value to Long and all others to String, so a value of the wrong
        // class throws ClassCastException rather than returning false. Type 24 has no case. It,
        // every value from 29 up, and 0 or negatives all reach
        // DivActionArrayRemoveValueTemplate.a; for example, type 24 checks a String with that
        // validator.
        switch (type) {
            case 1:
                return ArrayVariable.b((String) obj);
            case 2:
                return ArrayVariableTemplate.a((String) obj);
            case 3:
                return BoolVariable.b((String) obj);
            case 4:
                return BoolVariableTemplate.a((String) obj);
            case 5:
                return ColorVariable.b((String) obj);
            case 6:
                return ColorVariableTemplate.a((String) obj);
            case 7:
                return DictVariable.b((String) obj);
            case 8:
                return DictVariableTemplate.b((String) obj);
            case 9:
                return DivAbsoluteEdgeInsets.f((Long) obj);
            case 10:
                return DivAbsoluteEdgeInsets.e((Long) obj);
            case 11:
                return DivAbsoluteEdgeInsets.g((Long) obj);
            case 12:
                return DivAbsoluteEdgeInsets.h((Long) obj);
            case 13:
                return DivAbsoluteEdgeInsetsTemplate.f((Long) obj);
            case 14:
                return DivAbsoluteEdgeInsetsTemplate.h((Long) obj);
            case 15:
                return DivAbsoluteEdgeInsetsTemplate.d((Long) obj);
            case 16:
                return DivAbsoluteEdgeInsetsTemplate.a((Long) obj);
            case 17:
                return DivAccessibility.f((String) obj);
            case 18:
                return DivAccessibility.e((String) obj);
            case 19:
                return DivAccessibility.d((String) obj);
            case 20:
                return DivAccessibilityTemplate.a((String) obj);
            case 21:
                return DivAccessibilityTemplate.f((String) obj);
            case 22:
                return DivAccessibilityTemplate.d((String) obj);
            case 23:
                return DivAction.c((String) obj);
            case 25:
                return DivAction.MenuItem.a((String) obj);
            case 26:
                return DivActionArrayInsertValue.a((String) obj);
            case 27:
                return DivActionArrayInsertValueTemplate.a((String) obj);
            case 28:
                return DivActionArrayRemoveValue.a((String) obj);
            default:
                return DivActionArrayRemoveValueTemplate.a((String) obj);
        }
    }
}
