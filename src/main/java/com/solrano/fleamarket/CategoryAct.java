/*
 * Loads a list of categories through a CategoryTask and shows them in a list view. onCreate sets
 * the layout, then runs initView, initEvent and initData in that order, so the list view and the
 * retry handler exist before any load starts. read hides the error layout, shows a progress dialog
 * and starts the task. Its callback either installs an adapter or shows the no-network error.
 */
package com.solrano.fleamarket;

import android.os.Bundle;
import android.widget.ListView;

import com.solrano.fleamarket.adapter.CategoryAdapter;
import com.solrano.fleamarket.task.CategoryTask;
import com.solrano.fleamarket.util.Msg;
import com.solrano.fleamarket.util.SystemUtil;
import com.solrano.fleamarketdg.R;
import com.solrano.sjgslib.bean.SclubCateBean;

import java.util.List;

public class CategoryAct extends BaseActivity
{
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flea_market_chose_type);
        backkeyExit = false;
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void initView()
    {
        super.initView();
        headtitle.setText("选择类别");
        listview = findViewById(R.id.flea_market_goods_classification_list);
    }

    @Override
    protected void initEvent()
    {
        super.initEvent();
        setClickErrorLayoutListener(new ClickErrorLayout()
        {
            @Override
            public void onClick()
            {
                // Without a network the click does nothing, and the error layout stays visible.
                if (SystemUtil.isNetworkAvilable(context))
                {
                    read();
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        super.initData();
        // The first load is skipped when offline, so the error layout is the user's only way to
        // retry.
        if (!SystemUtil.isNetworkAvilable(context))
        {
            this.showError(R.string.public_text_no_network);
        }
        else
        {
            read();
        }

    }

    void read()
    {
        this.hideError();
        // A failure to show the dialog is only printed, so loading still goes ahead without it.
        try
        {
            Msg.showdialog(act, "正在读取数据...");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        CategoryTask task = new CategoryTask(act);
        task.setContext(context)
                .setListener(new CategoryTask.LoadCategoryOver()
                {
                    @Override
                    public void onOver(List<SclubCateBean> list)
                    {
                        // The dialog is hidden before either branch, so it is closed on failure as
                        // well as on success.
                        Msg.hideDialog();
                        // A null result shows the error layout, whose click retries.
                        if (list != null)
                        {
                            // Each successful load builds a new adapter, which replaces any
                            // earlier one.
                            CategoryAdapter adapter = new CategoryAdapter(context,
                                    listview);
                            adapter.setList(list);
                            adapter.setAct(act);
                            listview.setAdapter(adapter);
                        }
                        else
                        {
                            showError(R.string.public_text_no_network);
                        }
                    }
                });
        task.exec();
    }
}
