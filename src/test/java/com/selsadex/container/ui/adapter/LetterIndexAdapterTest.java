/*
 * Builds a nation-code adapter and a contact adapter from small JSON lists parsed with Gson. It
 * captures the letter index and section list that each adapter hands to its listener, then checks
 * them. The listener is attached after construction and the fields are read right away, so the
 * adapter must call the listener back during setOnGetAlphaIndeserAndSectionListener itself. Row
 * views are then checked so that only the first row of each letter group shows its letter header.
 */
package com.selsadex.container.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsadex.container.R;
import com.selsadex.container.bean.ContactBean;
import com.selsadex.container.bean.NationCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 字母条跳转依赖的索引：每个首字母映射到它在（已排序）列表里第一次出现的位置。
 */
@RunWith(RobolectricTestRunner.class)
public class LetterIndexAdapterTest {

    /**
     * Filled only by the listener callbacks. Both stay null until a callback fires, so indexer.get
     * would throw a NullPointerException if none came. The second adapter's callback overwrites
     * what the first one stored.
     */
    private Map<String, Integer> indexer;
    private List<String> sections;

    @Test
    public void eachLetterMapsToTheFirstRowOfItsSection() {
        Context context = RuntimeEnvironment.getApplication();
        // Gson's lenient parsing accepts the single-quoted JSON. The rows are already grouped A,
        // A, B, D, D, so the first positions are 0 for A, 2 for B and 3 for D.
        List<NationCode> codes = new Gson().fromJson(
                "[{'name':'阿根廷','firstHeadLetter':'A'},{'name':'澳大利亚','firstHeadLetter':'A'},"
                        + "{'name':'巴西','firstHeadLetter':'B'},{'name':'德国','firstHeadLetter':'D'},"
                        + "{'name':'丹麦','firstHeadLetter':'D'}]",
                new TypeToken<List<NationCode>>() { }.getType());
        NationCodeAdapter nationAdapter = new NationCodeAdapter(context, codes, R.layout.layout_nation_code_item);
        nationAdapter.setOnGetAlphaIndeserAndSectionListener(new NationCodeAdapter.OnGetAlphaIndexerAndSectionsListener() {
            @Override
            public void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> s) {
                indexer = alphaIndexer;
                sections = s;
            }
        });
        assertEquals(Integer.valueOf(0), indexer.get("A"));
        assertEquals(Integer.valueOf(2), indexer.get("B"));
        assertEquals(Integer.valueOf(3), indexer.get("D"));
        // No row starts with C, so C has no entry at all, rather than pointing at a neighbouring
        // position.
        assertNull(indexer.get("C"));
        // Sections hold one entry per distinct letter, in order of first appearance.
        assertEquals(Arrays.asList("A", "B", "D"), sections);
        // 只有每组第一行显示字母头
        FrameLayout parent = new FrameLayout(context);
        // Row 3 is the first D and row 4 the second. getView gets a null convertView, so each call
        // inflates a fresh row.
        TextView header = (TextView) nationAdapter.getView(3, null, parent).findViewById(R.id.tv_letter);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("D", header.getText().toString());
        assertEquals(View.GONE, nationAdapter.getView(4, null, parent).findViewById(R.id.tv_letter).getVisibility());

        // Contacts C, L, L, W: L first appears at position 1 and W at position 3.
        List<ContactBean> contacts = new Gson().fromJson(
                "[{'name':'陈','firstHeadLetter':'C'},{'name':'李','firstHeadLetter':'L'},"
                        + "{'name':'刘','firstHeadLetter':'L'},{'name':'王','firstHeadLetter':'W'}]",
                new TypeToken<List<ContactBean>>() { }.getType());
        ContactAdapter contactAdapter = new ContactAdapter(context, contacts, R.layout.layout_contact_item);
        // Registering on this adapter replaces the indexer and sections captured from the nation
        // adapter.
        contactAdapter.setOnGetAlphaIndeserAndSectionListener(new ContactAdapter.OnGetAlphaIndexerAndSectionsListener() {
            @Override
            public void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> s) {
                indexer = alphaIndexer;
                sections = s;
            }
        });
        assertEquals(Integer.valueOf(1), indexer.get("L"));
        assertEquals(Integer.valueOf(3), indexer.get("W"));
        assertEquals(Arrays.asList("C", "L", "W"), sections);
    }
}
