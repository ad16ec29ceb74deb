/*
 * Shows a full-screen two-column category picker: the left list holds first-level categories and
 * the right list holds the children of whichever left row was tapped. Rows come from GoodsApi, or
 * from ShopApi scoped to one shop when a shop id is given, and both paths rebuild the shared
 * backing lists and push them into the adapters. Tapping a left row selects it and loads its
 * children. Tapping a right row hands that row to the listener and closes the popup.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.GoodsApi;
import com.britenor.citysocial.api.consumer.ShopApi;
import com.britenor.citysocial.dto.consumer.CategoriesDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoriesPopup extends PopupWindow{

    @InjectView(R.id.recycler_a)
    RecyclerView mRecyclerA;
    @InjectView(R.id.recycler_b)
    RecyclerView mRecyclerB;
    @InjectView(R.id.close)
    View mClose;

    private Activity activity = null;
    private QuickAdapter<ClassA> adapterA = null;
    private QuickAdapter<ClassB> adapterB = null;
    private GoodsApi goodsApi = null;
    private ShopApi shopApi = null;
    private OnSelectListener listener = null;
    private List<ClassA> classAs = null;
    private List<ClassB> classBs = null;
    /**
     * Both selections start null, which matches the leading rows whose id is null, so those rows
     * open highlighted and stay tied to the selection across reloads.
     */
    private Long selectClassA = null;//选中的一级分类id
    private Long selectClassB = null;//选中的二级分类id
    /**
     * Set only when the constructor gets a non-null shop id; it decides for the popup's whole life
     * whether loads use ShopApi or GoodsApi.
     */
    private Long shopId = null;

    private OnItemClickListener classAItemListener = new OnItemClickListener<ClassA>() {
        @Override
        public void onItemClick(View view, int position, ClassA item) {
            // Clears every flag first so exactly one left row is highlighted after the redraw.
            for (ClassA a : adapterA.getData()) {
                a.selected = false;
            }
            item.selected = true;
            selectClassA = item.id;
            adapterA.notifyDataSetChanged();
            // Tapping the leading row passes its null id, which the success handler treats as a
            // first-level load: both lists are rebuilt and the right list falls back to its single
            // leading row.
            if(shopId!=null){
                listCategories(shopId, item.id);
            }else{
                getCategories(item.id);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, ClassA item) {

        }
    };

    private OnItemClickListener classBItemListener = new OnItemClickListener<ClassB>() {
        @Override
        public void onItemClick(View view, int position, ClassB item) {
            for (ClassB b : adapterB.getData()) {
                b.selected = false;
            }
            item.selected = true;
            selectClassB = item.id;
            adapterB.notifyDataSetChanged();
            // The listener gets the ClassB itself, so the leading row hands over a null id; the
            // popup closes whether or not a listener is set.
            if(listener!=null){
                listener.onSelect(item);
            }
            CategoriesPopup.this.dismiss();
        }

        @Override
        public void onItemLongClick(View view, int position, ClassB item) {

        }
    };

    public CategoriesPopup(Activity activity) {
        this(activity, null);
    }

    /**
     * Inflation and injection must come before the adapters and listeners are attached, since
     * those use the injected lists; the first load runs last, once the adapters exist to receive
     * it.
     */
    public CategoriesPopup(Activity activity, Long shopId) {
        super(activity);
        this.activity = activity;
        classAs = new ArrayList<>();
        classBs = new ArrayList<>();
        goodsApi = Http.http.createApi(GoodsApi.class);
        shopApi = Http.http.createApi(ShopApi.class);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_categories, null);
        this.setContentView(view);
        // MATCH_PARENT both ways makes the popup cover the window; focusable and outside-touchable
        // let it take input, and the transparent background leaves the look to the layout.
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(cd);

        ButterKnife.inject(this, view);

        adapterA = new QuickAdapter<ClassA>(activity, R.layout.item_class_a) {
            @Override
            protected void convert(BaseAdapterHelper helper, ClassA item) {
                // Only the selected flag picks the text color and background, and each
                // notifyDataSetChanged rebinds every row from those flags.
                helper.setText(R.id.label,item.label).setTextColor(R.id.label,item.selected?Color.parseColor("#25B2FE"):Color.parseColor("#4A4A4A"))
                        .setBackgroundRes(R.id.label,item.selected?R.drawable.bg_class_a_selected:R.drawable.bg_class_a_normal);
            }
        };

        adapterB = new QuickAdapter<ClassB>(activity, R.layout.item_class_b) {
            @Override
            protected void convert(BaseAdapterHelper helper, ClassB item) {
                // INVISIBLE rather than GONE keeps the select_img space reserved on unselected
                // rows.
                helper.setText(R.id.label,item.label).setTextColor(R.id.label,item.selected?Color.parseColor("#25B2FE"):Color.parseColor("#4A4A4A"))
                        .setVisible(R.id.select_img,item.selected?View.VISIBLE:View.INVISIBLE);
            }
        };

        mRecyclerA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerA.setAdapter(adapterA);
        adapterA.setOnItemClickListener(classAItemListener);

        mRecyclerB.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerB.addItemDecoration(new LinearItemDecoration(activity.getResources().getColor(R.color.colorrules),1,0,0));
        mRecyclerB.setAdapter(adapterB);
        adapterB.setOnItemClickListener(classBItemListener);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoriesPopup.this.dismiss();
            }
        });

        if(shopId!=null){
            this.shopId = shopId;
            listCategories(shopId,null);
        }else{
            getCategories(null);
        }
    }

    /**
     * A null categoryId asks for first-level categories, any other value for that category's
     * children; it is final so the callback can choose its branch.
     */
    private void getCategories(final Long categoryId){
        goodsApi.goodsCategories(categoryId).enqueue(new CallBack<List<CategoriesDto>>() {
            @Override
            public void success(List<CategoriesDto> response) {
                if(categoryId==null){//一级分类
                    classAs.clear();
                    // A null-id row is always prepended, so the left list has at least one row
                    // even on an empty response.
                    classAs.add(new ClassA(null,"全部",selectClassA==null));
                    for (CategoriesDto categoriesDto : response) {
                        // Boxing to Long lets equals compare by value with the stored selection;
                        // when that selection is null, equals is false and no fetched row is
                        // highlighted.
                        Long id = (long) categoriesDto.getCategoryId();
                        classAs.add(new ClassA(id,categoriesDto.getCategoryName(),id.equals(selectClassA)));
                    }
                    adapterA.replaceAll(classAs);

                    // After a first-level load the right list is reset to one leading row, not
                    // fetched, until a left row is tapped.
                    classBs.clear();
                    classBs.add(new ClassB(null,"全部分类",selectClassB==null));
                    adapterB.replaceAll(classBs);
                }else{//二级分类
                    // Children replace the right list outright with no leading row, so an empty
                    // response leaves it empty. selectClassB is not cleared when the left choice
                    // changes, so a child whose id equals it comes back highlighted.
                    classBs.clear();
                    for (CategoriesDto categoriesDto : response) {
                        Long id = (long) categoriesDto.getCategoryId();
                        classBs.add(new ClassB(id,categoriesDto.getCategoryName(),id.equals(selectClassB)));
                    }
                    adapterB.replaceAll(classBs);
                }
            }

            @Override
            public void fail(int code) {
                // The failure code goes to ToastUtils and both lists keep their earlier contents.
                ToastUtils.showToast(activity,code);
            }
        });
    }

    /**
     * Same success handling as getCategories, so a change to one handler needs the same change in
     * the other to keep both sources alike.
     */
    private void listCategories(Long shopId,final Long categoryId){
        shopApi.listCategories(shopId,categoryId).enqueue(new CallBack<List<CategoriesDto>>() {
            @Override
            public void success(List<CategoriesDto> response) {
                if(categoryId==null){//一级分类
                    classAs.clear();
                    classAs.add(new ClassA(null,"全部",selectClassA==null));
                    for (CategoriesDto categoriesDto : response) {
                        Long id = (long) categoriesDto.getCategoryId();
                        classAs.add(new ClassA(id,categoriesDto.getCategoryName(),id.equals(selectClassA)));
                    }
                    adapterA.replaceAll(classAs);

                    classBs.clear();
                    classBs.add(new ClassB(null,"全部分类",selectClassB==null));
                    adapterB.replaceAll(classBs);
                }else{//二级分类
                    classBs.clear();
                    for (CategoriesDto categoriesDto : response) {
                        Long id = (long) categoriesDto.getCategoryId();
                        classBs.add(new ClassB(id,categoriesDto.getCategoryName(),id.equals(selectClassB)));
                    }
                    adapterB.replaceAll(classBs);
                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(activity,code);
            }
        });
    }

    public void setSelectedListener(OnSelectListener listener){
        this.listener = listener;
    }

    public interface OnSelectListener{
        void onSelect(ClassB classBEntity);
    }

    /**
     * Left-list row; its selected flag is flipped in place by the click listener and read back
     * when the row is bound.
     */
    public class ClassA {
        private Long id;
        private String label;
        private boolean selected;
        public ClassA(Long id, String label, boolean selected) {
            this.id = id;
            this.label = label;
            this.selected = selected;
        }
    }

    public class ClassB {
        private Long id;
        private String label;
        private boolean selected;
        public Long getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public ClassB(Long id, String label, boolean selected) {
            this.id = id;
            this.label = label;
            this.selected = selected;
        }
    }


}
