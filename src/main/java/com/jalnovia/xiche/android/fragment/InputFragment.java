/*
 * Fragment for editing one text value. loadData reads an InputBean from the hosting activity's
 * intent extra InputBean and uses it for the title, hint and starting text. It also shows how many
 * characters remain before the bean's maximum length. The header button is wired to
 * SaveClickListener and text changes go to CountTextWatcher, and both are given this fragment.
 * updateCountHint reads inputBean and both views, so it can only work after initViews and loadData
 * have run.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

import java.io.Serializable;

public class InputFragment extends HeaderFragment {

	EditText editText;
	private TextView countText;
	private InputBean inputBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_input, container, false);
	}

	@Override
	protected void initViews() {
		editText = (EditText) getView().findViewById(R.id.edittext);
		countText = (TextView) getView().findViewById(R.id.tv_number);
	}

	@Override
	protected void loadData() {
		setTitleButtonText("保存");
		Intent intent = getActivity().getIntent();
		// Precondition: the launching intent must carry an InputBean under the key InputBean,
		// since the following lines dereference it without a null check.
		inputBean = (InputBean) intent.getSerializableExtra("InputBean");
		setTitle(inputBean.getTitle());
		editText.setHint(inputBean.getHint());
		editText.setText(inputBean.getDefultStr());
		// Run after setting the default text, so the count reflects that text rather than an empty
		// field.
		updateCountHint();
	}

	@Override
	protected void setListeners() {
		setTitleButtonListener(new SaveClickListener(this));
		editText.addTextChangedListener(new CountTextWatcher(this));
	}

	/**
	 * Serializable so it can travel as an Intent extra. It holds the maximum length, title, hint
	 * and default text shown by the fragment.
	 */
	public static class InputBean implements Serializable {
		private static final long serialVersionUID = 1L;

		public InputBean(int maxTextLength, String title, String hint,
				String defultStr) {
			super();
			this.maxTextLength = maxTextLength;
			this.title = title;
			this.hint = hint;
			this.defultStr = defultStr;
		}
		
		public String getDefultStr() {
			return defultStr;
		}

		public void setDefultStr(String defultStr) {
			this.defultStr = defultStr;
		}

		private String defultStr;
		private int maxTextLength;
		private String title;
		private String hint;

		public static long getSerialversionuid() {
			return serialVersionUID;
		}

		public synchronized int getMaxTextLength() {
			return maxTextLength;
		}

		public synchronized void setMaxTextLength(int maxTextLength) {
			this.maxTextLength = maxTextLength;
		}

		public synchronized String getTitle() {
			return title;
		}

		public synchronized void setTitle(String title) {
			this.title = title;
		}

		public synchronized String getHint() {
			return hint;
		}

		public synchronized void setHint(String hint) {
			this.hint = hint;
		}

		@Override
		public String toString() {
			return "InputBean [maxTextLength=" + maxTextLength + ", title="
					+ title + ", hint=" + hint + ", defultStr=" + defultStr+ "]";
		}

	}

	/**
	 * The remaining count is the maximum length minus the current text length; with a maximum of
	 * 50 and 12 characters typed, it shows 还剩38字. The value is not clamped, so text longer than
	 * the maximum gives a negative count.
	 */
	final void updateCountHint() {
		// 这个是还能输入的字数
		int count = inputBean.getMaxTextLength() - editText.length();
		countText.setText("还剩" + count + "字");
	}

}
