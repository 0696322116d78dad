/*
 * A RadioGroup that places children left to right and wraps them onto new rows, with 10 px gaps
 * between columns and rows. onMeasure and onLayout run the same wrapping walk so a child wraps at
 * the same place in both: onMeasure measures each child at its natural size and reports the full
 * width and total row height, and onLayout then positions children from those measured sizes. GONE
 * children are skipped in both passes.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自动换行的RadioGroup
 *
 */
public class FlowRadioGroup extends RadioGroup {

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		int rowSpace = 10;// 行间距
		int columnSpace = 10;//列间距
		// Starts with the same 10 px left inset as onLayout, so both wrap at the same child.
		int rowWidth = columnSpace;
		// 30 px is the height reported when no child is visible.
		int rowHeight = 30;// 没有可见子view时的高度
		int rows = 0;

		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// A spec of 0 is UNSPECIFIED with size 0, so each child takes its natural size
			// whatever the group's width.
			child.measure(0, 0);
			// 得到每个view的宽和高，宽+列间距
			final int childWidth = child.getMeasuredWidth() + columnSpace;
			final int childHeight = child.getMeasuredHeight() + rowSpace;
			rowWidth += childWidth;// 宽进行叠加
			// Height is (rows + 1) times the current child's height plus gap, so the total follows
			// the last visible child; a 40 px child with rows 2 gives 150.
			rowHeight = childHeight + childHeight * rows;// 按当前行数计算总高度
			if (rowWidth > specWidth) {
				// The first child never starts a new row, even when it alone is too wide.
				if (i != 0) {
					rows++;
				}
				// A new row holds the left inset, the child and one gap: an 80 px child gives 100.
				// A child wider than the group is counted as filling it.
				rowWidth = child.getMeasuredWidth() < specWidth ? (child.getMeasuredWidth() + 2 * columnSpace) : (specWidth - columnSpace);// 换行后的行宽，子view过宽时截断
				rowHeight = childHeight + childHeight * rows;
			}
		}
		setMeasuredDimension(specWidth, rowHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int specWidth =(r - l);
		int rowSpace = 10;// 行间距
		int columnSpace = 10;//列距
		int rowWidth = columnSpace;
		int rows = 0;

		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// 得到每个view的宽和高
			int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
			rowWidth += childWidth + columnSpace;// 宽加列间距进行叠加
			// Bottom edge of the current row: a 40 px child on rows 1 gives 100, so its top is 60.
			int rowHeight = (childHeight + rowSpace) * rows + (childHeight + rowSpace);// 按当前行数计算底边位置
			if (rowWidth > specWidth) {// 需要换行时
				if (i != 0) {// 第一个CheckBox不需要换行的
					rows++;
				}
				if (childWidth >= specWidth) {// 子view过宽时截断
					// A child at least as wide as the group is clipped: in a 300 px group it is
					// laid out 270 wide, from x 20 to 290.
					childWidth = specWidth - 3 * columnSpace;
				}
				rowWidth = childWidth + 2 * columnSpace;
				rowHeight = (childHeight + rowSpace) * rows + (childHeight + rowSpace);
				child.layout(rowWidth - childWidth, rowHeight - childHeight, rowWidth, rowHeight);
			} else {// 不需要换行就只叠加宽度
				// The right edge is the running rowWidth: a first child 80 wide gives rowWidth
				// 100, placed from x 20 to 100.
				child.layout(rowWidth - childWidth, rowHeight - childHeight, rowWidth, rowHeight);
			}
		}
	}
}
