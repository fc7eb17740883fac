/*
 * Loads three rows, then turns every list callback into a string while a second list replaces
 * them. It checks both the new content and the exact events. Row only answers identity and content
 * questions, and the list works out the removals, insertions and changes from those answers.
 */
package app.widget;

import static org.junit.Assert.assertEquals;

import androidx.databinding.ObservableList;
import app.list.ItemIdentity;
import app.list.ItemStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** A DiffList swaps its content and tells its listeners only what the item identities say changed. */
public class DiffListTest {

    /** Same item when the ids match; same content when the labels match too. */
    static final class Row implements ItemIdentity {
        final int id;
        final String label;

        Row(int id, String label) {
            this.id = id;
            this.label = label;
        }

        @Override
        public boolean isSameItem(Object other) {
            // instanceof is false for null and for any non-Row, so neither is ever the same item.
            return other instanceof Row && ((Row) other).id == id;
        }

        @Override
        public boolean isSameContent(Object other) {
            // isSameItem runs first, so the cast to Row happens only once other is known to be a
            // Row.
            return isSameItem(other) && ((Row) other).label.equals(label);
        }
    }

    @Test
    public void replacingItemsReportsOnlyTheDifference() {
        DiffList<Object> list = new DiffList<>(new ItemStore<>());
        list.setItems(Arrays.asList(new Row(1, "a"), new Row(2, "b"), new Row(3, "c")), true);
        List<String> events = new ArrayList<>();
        // The callback is added after the first fill, so only the second setItems shows up in
        // events.
        list.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
            @Override public void onChanged(ObservableList<Object> sender) { events.add("all"); }
            @Override public void onItemRangeChanged(ObservableList<Object> sender, int start, int count) { events.add("changed " + start + "+" + count); }
            @Override public void onItemRangeInserted(ObservableList<Object> sender, int start, int count) { events.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeMoved(ObservableList<Object> sender, int from, int to, int count) { events.add("moved " + from + ">" + to); }
            @Override public void onItemRangeRemoved(ObservableList<Object> sender, int start, int count) { events.add("removed " + start + "+" + count); }
        });

        // Row 2 keeps its id with a new label, row 3 goes, row 4 comes.
        list.setItems(Arrays.asList(new Row(1, "a"), new Row(2, "B"), new Row(4, "d")), false);

        assertEquals(3, list.size());
        assertEquals("B", ((Row) list.get(1)).label);
        // Old 1a,2b,3c against new 1a,2B,4d: id 3 has no match, so it is removed at 2. Id 4 is
        // new, so it is inserted at 2. Id 2 matches but its label differs, so it is changed at 1.
        // Row 1 reports nothing.
        assertEquals(Arrays.asList("removed 2+1", "inserted 2+1", "changed 1+1"), events);
    }
}
