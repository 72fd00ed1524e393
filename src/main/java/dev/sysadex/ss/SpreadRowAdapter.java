/*
 * Shows query result rows as horizontal lines of read-only EditText cells and builds a matching
 * row of header cells. The constructor fixes the column count from the first row and one cell
 * width from the text and column sizes. getView creates cells for a new row view, or only rewrites
 * their text when a view is recycled.
 */
package dev.sysadex.ss;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import dev.sysadex.ss.info.SpreadRowInfo;

import java.util.ArrayList;

/**
 * データ表示用のアダプターです。
 */
public class SpreadRowAdapter extends ArrayAdapter<SpreadRowInfo> {

    private LayoutInflater mLayoutInflater;

    private ViewGroup.LayoutParams mParams;

    private int mColumnCount = 0;

    private int mTextSize = 8;

    private int mTextColor = Color.BLACK;

    private View[] mHead;

    public SpreadRowAdapter(Context context, ArrayList<SpreadRowInfo> data, int textSize,
            int columnSize) {
        super(context, 0, data);
        mTextSize = textSize;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With null or empty data the count stays 0, so the header is empty and rows get no cells;
        // every row is indexed up to this count, so rows must be at least as long as the first.
        if (data != null && data.size() > 0) {
            mColumnCount = data.get(0).getRow().length;
        }

        // For text size 8 and column size 10 this gives (8*8+40)*10/10 = 104 pixels, shared by all
        // header and row cells.
        int width = (mTextSize * 8 + 40) * columnSize / 10;
        mParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        mHead = new View[mColumnCount];
        for (int i = 0; i < mColumnCount; i++) {
            // Header cells get no text here.
            EditText cell = new EditText(getContext());
            cell.setLayoutParams(mParams);
            cell.setTextSize(mTextSize);
            cell.setTextColor(mTextColor);
            // No background and a disabled state make the cell display read-only text.
            cell.setBackgroundResource(0);
            cell.setEnabled(false);
            mHead[i] = cell;
        }
    }

    @Override
    public View getView(int position, View rowLayout, ViewGroup parent) {
        if (rowLayout == null) {
            rowLayout = mLayoutInflater.inflate(R.layout.view_adapter_spread_row, null);

            for (int i = 0; i < mColumnCount; i++) {
                EditText cell = new EditText(getContext());
                cell.setLayoutParams(mParams);
                cell.setTextSize(mTextSize);
                cell.setTextColor(mTextColor);
                cell.setText(getItem(position).getRow()[i]);
                cell.setBackgroundResource(0);
                cell.setEnabled(false);
                ((LinearLayout) rowLayout).addView(cell);
            }

        } else {
            // A recycled view is expected to come from this adapter, with one EditText per column
            // from child 0 onward.
            for (int i = 0; i < mColumnCount; i++) {
                EditText cell = (EditText) ((LinearLayout) rowLayout).getChildAt(i);
                cell.setText(getItem(position).getRow()[i]);
            }
        }

        return rowLayout;
    }

    /**
     * ヘッダ情報を取得します。
     * 
     * @return ヘッダ情報
     */
    public View[] getHead() {
        return mHead;
    }

    /**
     * テキストサイズを設定します。
     * 
     * @param size テキストサイズ
     */
    public void setTextSize(int size) {
        // Affects only cells built afterwards; existing cells and the computed width keep the old
        // size.
        mTextSize = size;
    }
}
