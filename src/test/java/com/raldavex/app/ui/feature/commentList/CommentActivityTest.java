/*
 * Checks the review list for aunt 1, opened through CommentActivity.start. It seeds extra
 * comments, then checks the rating tab counts, the first page of 10 rows, a load-more that fails
 * offline and is retried, and the bad-rating filter.
 */
package com.raldavex.app.ui.feature.commentList;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;

import org.junit.Test;

public class CommentActivityTest extends ServerTest {

    @Test
    public void listsHerReviewsByRatingPageByPage() {
        // Adds ten copies of seed comment 1 with ids offset from 100. This lifts the good count to
        // 13, more than one page of 10.
        addCopies("comments", 1, 10, (comment, i) -> comment.addProperty("id", 100 + i));
        // One copy of comment 5, given id 200 and re-assigned to aunt 1, is what the 差评1 count and
        // the bad-rating filter show.
        addCopies("comments", 5, 1, (comment, i) -> {
            comment.addProperty("id", 200);
            comment.addProperty("aunt_id", 1);
        });
        loginSeed();
        CommentActivity.start(open(Activity.class), 1);
        CommentActivity comments = openStarted(CommentActivity.class);
        settle();
        RadioButton good = comments.findViewById(R.id.rb_haoping);
        RadioButton bad = comments.findViewById(R.id.rb_chaping);
        assertEquals("好评13", good.getText().toString());
        assertEquals("中评0", ((RadioButton) comments.findViewById(R.id.rb_zhongping)).getText().toString());
        assertEquals("差评1", bad.getText().toString());
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("冯女士", ((TextView) row(list, 0).findViewById(R.id.tv_user_name)).getText().toString());
        // A scroll to the end while offline must leave the 10 rows unchanged. Scrolling back up
        // and down again online then loads the rest, bringing the total to 13.
        offline(() -> list.scrollBy(0, 100000));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());

        // Switching to the bad-rating tab reloads the list with only that one comment.
        click(bad);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("沟通不太顺畅。", ((TextView) row(list, 0).findViewById(R.id.tv_comment_content)).getText().toString());
    }
}
