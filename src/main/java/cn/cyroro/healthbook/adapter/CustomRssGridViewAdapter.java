/*
 * Shows one page of a shared NewsCategoryMode list in a grid, holding at most NUM_PER_PAGE entries
 * from index mStartPos onward. The list's final entry is drawn as an add button instead of a
 * category. Other entries show their name and an icon taken from a file cached under tempPath when
 * the entry has an icon URL, or from a resource id otherwise. Inflated views are cached in
 * mItemViewList by page-local position, so notifyDataSetChanged(int) can hand one to the
 * subclass's getItemView for a single-item refresh, while the no-argument version empties the
 * cache before a full redraw. initAdapter must run before getView, which reads mDataList without a
 * null check.
 */
package cn.cyroro.healthbook.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.NewsCategoryMode;
import cn.cyroro.healthbook.utils.MD5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class CustomRssGridViewAdapter extends BaseAdapter{
    
    private Context mContext;
    /**
     * Cache folder for downloaded icons, built from the external storage path once when the class
     * loads.
     */
    public static final String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cyroro/temp/";
    private Bitmap bitmap;
    private static final int NUM_PER_PAGE = 10;//每页展示的数据
    private LayoutInflater mInflater = null;
    private int mStartPos;//记录此Adapter绑定的第一个View对应数据的位置
    List<NewsCategoryMode> mDataList;
    private ArrayList<View> mItemViewList = new ArrayList<View>();//记录Adpter初始化时所有的ItemView
    
    public CustomRssGridViewAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    
    /**
     * 根据开始的位置startPos(标记此Adapte对应的数据的开始位置)和List<NewsCategoryMode>初始化适配器
     * @param List<NewsCategoryMode> dataList
     * @param int startPos
     * @return void
     */
    public void initAdapter(List<NewsCategoryMode> dataList, int startPos){
        mDataList = dataList;
        mStartPos = startPos;
    }
    
    /**
     * 定义GrideView的数据应该显示多少个条目中
     * @param 
     * @return int
     */
    private int getItemCount(){
        // With 23 items, a page starting at 10 gets 10 items, one starting at 20 gets 3, and one
        // starting at 23 gets 0 through the last branch.
        if(mDataList.size() < mStartPos){
            return 0;
        }else if(mDataList.size() > mStartPos + NUM_PER_PAGE){
            return NUM_PER_PAGE;
        }else{
            return mDataList.size() - mStartPos;
        }
    }
    
    /**
     * 此方法必须重写，决定每个GridView要展示多少个
     * @param 
     * @return int
     */
    @Override
    public int getCount() {
        if(mDataList == null){
            return 0;
        }
        int moduCount = getItemCount();//实际应该加载的Item条目
        return moduCount;
    }

    @Override
    public NewsCategoryMode getItem(int position) {
        // Adds mStartPos to turn the page-local position into an index in the shared list.
        if(mDataList != null && mDataList.size() >= mStartPos + position){
            return mDataList.get(mStartPos + position);
        }
        return null;
    }

    /**
     * 点击GridView条目的回调方法会调用此方法
     * @param int position
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, e.g. position 3 on a page starting at 20 gives 23.
        return mStartPos + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int dataPos = mStartPos + position;//当前item在totalData中的位置
        // A position not cached yet is appended, which keeps cache index and position equal only
        // while positions arrive in order from 0.
        if(position >= mItemViewList.size() && dataPos < mDataList.size()){
            //此处convertView的值没有对应的值，所以要重新生成
            convertView = mInflater.inflate(R.layout.item_games_gridview, null);
            mItemViewList.add(convertView);
        }else{
            // For a position already cached, a copy of the cache is built with the new view in
            // that slot.
            ArrayList<View> newViewList = new ArrayList<View>();
            convertView = mInflater.inflate(R.layout.item_games_gridview, null);
            for(int i = 0 ; i < mItemViewList.size(); i ++){
                if(i == position){
                    newViewList.add(convertView);
                }else{
                    newViewList.add(mItemViewList.get(i));
                }
            }
            mItemViewList = newViewList;
            convertView = mItemViewList.get(position);
        }
        
        //根据位置将对应的数据加载到ListView每个Item中
        NewsCategoryMode gridViewItem = mDataList.get(dataPos);
        ImageView icon = (ImageView)convertView.findViewById(R.id.iv_item_icon);
        TextView title = (TextView)convertView.findViewById(R.id.tv_item_name);
        ImageView add = (ImageView)convertView.findViewById(R.id.iv_add_item);
        // The last entry is always the add button, whatever it holds: with 15 items, position 4 on
        // the page starting at 10 shows it.
        if(dataPos == mDataList.size() - 1){
            //是最后一个“添加”按钮
            icon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        }else{
            icon.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            title.setText(gridViewItem.getNewsName());
            if(gridViewItem.getIconUrl() != null){
                //说明图片是网络图片
                String iconMd5 = MD5Utils.getMD516(gridViewItem.getIconUrl());
                String iconName = iconMd5 + ".png";
                String iconlocalPath = tempPath + iconName;
                // Only the cache is read here; nothing is downloaded, and a missing file shows the
                // loading-failed drawable instead.
                if(new File(tempPath,iconName).exists()){
                      Bitmap bitmap=BitmapFactory.decodeFile(iconlocalPath);
                      icon.setImageBitmap(bitmap);
                }else{
                    icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_icon_loading_fails));
                }
            }else{
               // Without a URL, getBigIconNum is used as a drawable resource id.
               icon.setBackgroundResource(gridViewItem.getBigIconNum());
            }
             
        }
        
        return convertView;
    }
    
    /**
     * 自定义刷新功能
     * @param int position
     * @return void
     */
    public void notifyDataSetChanged(int position){
        // A page starting at 20 owns indices 20 to 29; the 9 is NUM_PER_PAGE minus one.
        if(position < mStartPos || position > mStartPos + 9){
            //所要修改的数据不在此GridViewAdapter维护的数据范围内
            return;
        }
        // A cached view is refreshed in place by the subclass with the absolute index; without
        // one, the whole grid is redrawn.
        if(position - mStartPos < mItemViewList.size()){
            
            View customView = mItemViewList.get(position - mStartPos);
            Object data = mDataList.get(position);
            getItemView(position, data, customView);
            
        }else{
            this.notifyDataSetChanged();
        }
    }
    
    /**
     * 自定义刷新功能
     * @param int position
     * @param Object data
     * @param View view
     * @return void
     */
    public abstract View getItemView(int position, Object data, View view);
    
    @Override
    public void notifyDataSetChanged() {
        // Emptying the cache first makes the redraw rebuild it from position 0 instead of keeping
        // views bound to old data.
        mItemViewList.clear();
        super.notifyDataSetChanged();
    }
    
}
