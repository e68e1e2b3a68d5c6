/*
 * 输入一个拍摄目标的坐标(赤经 时/分/秒, 赤纬 度/分/秒), 也可按天体名称查询坐标(getCelestialCoordinate)。
 * 收到 "position"、"isLook"、"obj"(Obj, 可为空), 确定后带回 "position" 和 "obj"; isLook 时只看不改。
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.entity.InputBean;
import com.dratenia.android.entity.Obj;

import java.util.HashMap;

/**
 * 输入目标坐标
 */
public class InputObjActivity extends BaseActivity {

    /**
     * Search row holding the name input and its search button; hidden when the screen is opened in
     * look-only mode.
     */
    @BindView(R.id.ll_search)
    View llSearch;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_rah)
    EditText edRah;
    @BindView(R.id.ed_ram)
    EditText edRam;
    @BindView(R.id.ed_ras)
    EditText edRas;
    @BindView(R.id.ed_dec1)
    EditText edDec1;
    @BindView(R.id.ed_dec2)
    EditText edDec2;
    @BindView(R.id.ed_dec3)
    EditText edDec3;
    /**
     * Confirm button; hidden in look-only mode, so no result is returned from that mode.
     */
    @BindView(R.id.tv_confirm)
    View tvConfirm;

    /**
     * Read from the extras and put back unchanged in the result Intent. It stays 0 when the extras
     * are missing or lack "position".
     */
    private int position;

    @Override
    public void initViews() {
        // Extras may be absent. The screen then opens editable, with empty fields and position 0.
        Bundle bundle = getIntent().getExtras();
        Obj obj = null;
        boolean isLook = false;
        if (bundle != null) {
            position = bundle.getInt("position");
            isLook = bundle.getBoolean("isLook", false);
            // A missing "obj" gives null, and the six coordinate inputs stay empty.
            obj = (Obj) bundle.getSerializable("obj");
        }
        if (obj != null) {
            edRah.setText(obj.rah);
            edRam.setText(obj.ram);
            edRas.setText(obj.ras);
            edDec1.setText(obj.dec1);
            edDec2.setText(obj.dec2);
            edDec3.setText(obj.dec3);
        }
        // Look-only mode disables the six coordinate inputs. The name input is not disabled but is
        // hidden with its row, so nothing on screen can be changed.
        if (isLook) {
            llSearch.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            for (EditText editText : new EditText[]{edRah, edRam, edRas, edDec1, edDec2, edDec3}) {
                editText.setEnabled(false);
            }
        }
    }

    /**
     * 按名称查询天体坐标, 填进输入框
     */
    @OnClick(R.id.tv_search)
    public void search() {
        // The name is trimmed, so input of only spaces counts as empty and no request is sent.
        String name = edName.getText().toString().trim();
        if (name.isEmpty()) {
            showToast(getString(R.string.content_empty));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        showBaseLoading();
        // The params map is turned into the request body by createAesBody. A success fills all six
        // coordinate inputs, replacing anything typed; a failure leaves them as they were.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchInput(createAesBody(params)), new BaseSubscriber<HttpResult<InputBean>>() {
            @Override
            protected void onSuccess(HttpResult<InputBean> result, int code) {
                // The loading indicator is hidden on both the success and the failure path, so it
                // never stays on screen after a reply.
                hideBaseLoading();
                edRah.setText(String.valueOf(result.data.rah));
                edRam.setText(String.valueOf(result.data.ram));
                edRas.setText(String.valueOf(result.data.ras));
                // The server's declination parts decd, decm and decs fill dec1, dec2 and dec3 in
                // that order.
                edDec1.setText(String.valueOf(result.data.decd));
                edDec2.setText(String.valueOf(result.data.decm));
                edDec3.setText(String.valueOf(result.data.decs));
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // A new Obj is built from the current inputs only, so fields of any Obj passed in other
        // than these six are not carried over.
        Obj obj = new Obj();
        obj.rah = edRah.getText().toString().trim();
        obj.ram = edRam.getText().toString().trim();
        obj.ras = edRas.getText().toString().trim();
        obj.dec1 = edDec1.getText().toString().trim();
        obj.dec2 = edDec2.getText().toString().trim();
        obj.dec3 = edDec3.getText().toString().trim();
        // Only emptiness is checked, and the first empty field stops the confirm. The values are
        // returned as typed text, for example rah "5", ram "35", ras "17".
        for (String value : new String[]{obj.rah, obj.ram, obj.ras, obj.dec1, obj.dec2, obj.dec3}) {
            if (value.isEmpty()) {
                showToast("请输入完整的赤经和赤纬");
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("obj", obj);
        setResult(RESULT_OK, intent);
        // The keyboard is hidden, using edRah's window, before the screen finishes.
        AppUtil.hideInput(this, edRah);
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_input_obj;
    }
}
