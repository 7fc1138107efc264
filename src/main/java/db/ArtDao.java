package db;

import com.elmemex.coloringbook.orm.MyArt;
import com.elmemex.coloringbook.orm.MyArt_;
import com.elmemex.coloringbook.orm.UserProperty;

import java.util.List;

import io.objectbox.Box;

/**
 * Artworks and the user's hints in the store.
 */
public final class ArtDao {

    public static Box<MyArt> arts() {
        return BoxStoreHolder.store.boxFor(MyArt.class);
    }

    public static MyArt findByItemId(String itemId) {
        return arts().query(MyArt_.itemId.equal(itemId)).build().findFirst();
    }

    /**
     * "inprogress" or "completed", newest first.
     */
    public static List<MyArt> queryByStatus(String status) {
        return arts().query(MyArt_.status.equal(status)).orderDesc(MyArt_.date).build().find();
    }

    /**
     * Creates or updates the artwork's record and stamps it with the time.
     */
    public static void saveWork(String status, String itemId, String filledIds, String pickColor, String allSortColor, int percent) {
        MyArt art = findByItemId(itemId);
        if (art == null) {
            art = new MyArt();
            art.itemId = itemId;
        }
        art.status = status;
        art.filledIds = filledIds;
        art.pickColor = pickColor;
        art.allSortColor = allSortColor;
        art.percent = percent;
        art.date = System.currentTimeMillis();
        arts().put(art);
    }

    public static void delete(MyArt art) {
        arts().remove(art);
    }

    /**
     * The user's row, created on first use.
     */
    public static synchronized UserProperty getUserInfo() {
        Box<UserProperty> box = BoxStoreHolder.store.boxFor(UserProperty.class);
        UserProperty user = box.query().build().findFirst();
        if (user == null) {
            user = new UserProperty();
            box.put(user);
        }
        return user;
    }

    /**
     * Adds delta to the hints and returns the new count.
     */
    public static synchronized int addHint(int delta) {
        UserProperty user = getUserInfo();
        user.hint += delta;
        BoxStoreHolder.store.boxFor(UserProperty.class).put(user);
        return user.hint;
    }
}
