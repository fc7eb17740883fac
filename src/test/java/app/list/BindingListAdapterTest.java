package app.list;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Arrays;
import com.tools.web.hi.browser.AppProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bound list shows each row in the layout its item asks for; other items get the default row. */
@RunWith(RobolectricTestRunner.class)
public class BindingListAdapterTest {

    @After
    public void tearDown() {
        AppProcess.end();
    }

    static final class Row implements ItemContent {
        final int type;

        Row(int type) {
            this.type = type;
        }

        @Override
        public int getViewType() {
            return type;
        }
    }

    @Test
    public void rowsTakeTheViewTypeTheirItemNames() {
        BindingListAdapter adapter = new BindingListAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                throw new UnsupportedOperationException();
            }
        };
        adapter.submitList(Arrays.asList(new Row(7), "plain text", new Row(2)));

        assertEquals(3, adapter.getItemCount());
        assertEquals(7, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));
    }
}
