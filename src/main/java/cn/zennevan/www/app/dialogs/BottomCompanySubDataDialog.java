/*
 * Turns the two-level group list in a MycompanyResponse into an expandable list inside a bottom
 * dialog and reports the user's choice through CallBack.chooseEnd. Each top-level entry becomes a
 * FragmentMoreNewsItemLV0 holding one FragmentMoreNewsItemLV1 per child. The same response is
 * searched again when a child is clicked. A result can come from two paths: tapping a child
 * reports its group and child name at once and closes the dialog, while in check mode closing the
 * dialog gathers every checked entry. Any exception while building or showing the dialog is caught
 * and shown as a short error toast instead.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.adapter.FragmentMoreNewsItemAdapter;
import cn.zennevan.www.app.net.response.MycompanyResponse;
import cn.zennevan.www.app.utils.RecycleViewDivider;
import cn.zennevan.www.event.FragmentMoreNewsItemLV0;
import cn.zennevan.www.event.FragmentMoreNewsItemLV1;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class BottomCompanySubDataDialog {
    /**
     * Receives the chosen title text and id text; in check mode both are joined lists, otherwise
     * they hold a single child's label and data code.
     */
    public static interface CallBack {
        void chooseEnd(String title, String dataCode);
    }

    /**
     * Both levels of mycompanyResponse must have non-null subdata, because their sizes are read
     * directly; a failure there lands in the catch at the end rather than reaching the caller.
     */
    public static void show(Activity activity, final boolean isNeedCheck, MycompanyResponse mycompanyResponse, CallBack callBack) {
        try {
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dianlog_company_subdata, null);
            // The dialog's content is the view inflated above, so the list looked up below is the
            // one the dialog shows.
            final BottomDialog mBottomDialog = new BottomDialog(activity, 0) {
                @Override
                public View buildView() {
                    return dialogView;
                }
            };


            RecyclerView recycleview = dialogView.findViewById(R.id.recycleview);
            recycleview.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL,
                    1,
                    activity.getResources().getColor(R.color.default_spaceDivide_color)));


            recycleview.setLayoutManager(new LinearLayoutManager(activity));
            List<MultiItemEntity> list = new ArrayList<>();
            for (int i = 0; i < mycompanyResponse.getSubdata().size(); i++) {
                MycompanyResponse.SubdataBeanX subdataBeanX = mycompanyResponse.getSubdata().get(i);
                // Ids become strings by concatenation, so a numeric id 12 becomes "12", the form
                // later compared with click data codes.
                FragmentMoreNewsItemLV0 fragmentMoreNewsItemLV0 = new FragmentMoreNewsItemLV0(subdataBeanX.getName(), subdataBeanX.getId()+"");
                for (int i1 = 0; i1 < subdataBeanX.getSubdata().size(); i1++) {
                    MycompanyResponse.SubdataBeanX.SubdataBean subdataBean = subdataBeanX.getSubdata().get(i1);

                    fragmentMoreNewsItemLV0.addSubItem(new FragmentMoreNewsItemLV1(subdataBean.getName(), subdataBean.getDes(), subdataBean.getId()+""));
                }
                list.add(fragmentMoreNewsItemLV0);
            }
            FragmentMoreNewsItemAdapter adapter = new FragmentMoreNewsItemAdapter(list);
            // The flag reaches the adapter as a public field, set before the adapter is attached
            // to the list.
            adapter.isNeedCheck = isNeedCheck;
            mBottomDialog.setMOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    StringBuffer selectNameList = new StringBuffer();
                    StringBuffer selectIdlist = new StringBuffer();
                    // Without check mode, closing reports nothing, and only a child tap yields a
                    // result.
                    if (isNeedCheck) {
                        // Walks the adapter's current data rather than the list built above, so
                        // the selection reflects what the adapter holds at close time. A separator
                        // is appended after every pick and never trimmed: a checked group "Sales"
                        // with code 3 plus a checked child "East" with id 7 give "Sales/East/" and
                        // "3,7,", and nothing checked gives two empty strings.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            MultiItemEntity multiItemEntity = adapter.getData().get(i);

                            if (multiItemEntity.getItemType() == FragmentMoreNewsItemAdapter.TYPE_LEVEL_0) {
                                FragmentMoreNewsItemLV0 itemLV0 = (FragmentMoreNewsItemLV0) multiItemEntity;
                                if (itemLV0.isCheck()) {
                                    selectNameList.append(itemLV0.getTitle());
                                    selectNameList.append("/");
                                    // Groups contribute their data code, children their id.
                                    selectIdlist.append(itemLV0.getDataCode());
                                    selectIdlist.append(",");
                                }
                            } else if (multiItemEntity.getItemType() == FragmentMoreNewsItemAdapter.TYPE_LEVEL_1) {
                                FragmentMoreNewsItemLV1 itemLV1 = (FragmentMoreNewsItemLV1) multiItemEntity;
                                if (itemLV1.isCheck()) {
                                    selectNameList.append(itemLV1.getTitle());
                                    selectNameList.append("/");
                                    selectIdlist.append(itemLV1.getId());
                                    selectIdlist.append(",");
                                }
                            }
                        }

                        if (callBack != null) {
                            callBack.chooseEnd(selectNameList.toString(), selectIdlist.toString());
                        }
                    }
                }
            });
            adapter.setFragmentMoreNewsItemAdapterLV1ClickListener(new FragmentMoreNewsItemAdapter.FragmentMoreNewsItemAdapterLV1ClickListener() {
                @Override
                public void click(String name, String dataCode) {

                    LogUtils.e("name:" + name);
                    StringBuffer stringBuffer = new StringBuffer();
                    // The clicked child is matched by name. The first match is kept as
                    // "Group/Child" unless a later match also has the clicked id, which replaces it.
                    for (int i = 0; i < mycompanyResponse.getSubdata().size(); i++) {
                        MycompanyResponse.SubdataBeanX subdataBeanX = mycompanyResponse.getSubdata().get(i);
                        for (int i1 = 0; i1 < subdataBeanX.getSubdata().size(); i1++) {
                            MycompanyResponse.SubdataBeanX.SubdataBean subdataBean = subdataBeanX.getSubdata().get(i1);
                            if (subdataBean.getName().equals(name)
                                    && (stringBuffer.length() == 0 || (subdataBean.getId() + "").equals(dataCode))) {
                                stringBuffer.setLength(0);
                                stringBuffer.append(subdataBeanX.getName() + "/" + subdataBean.getName());
                                break;

                            }
                        }
                    }
                    // No child with the clicked name was found, so the bare name is reported.
                    if (stringBuffer.toString().length() == 0) {
                        stringBuffer.append(name);
                    }
                    if (callBack != null) {
                        // The clicked data code is passed on unchanged; only the label comes from
                        // the search.
                        callBack.chooseEnd(stringBuffer.toString(), dataCode);
                    }
                    mBottomDialog.disDialog();
                }
            });
            recycleview.setAdapter(adapter);
            // The adapter and both listeners are in place before the dialog is shown.
            mBottomDialog.bottomDialogShow();


        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtils.showShort("数据错误");
        }
    }
}
