/*
 * Shows a paged grid of hotline entries and, when one is tapped, a confirm dialog that opens the
 * phone dialer with its number. onCreate binds the views, builds the fixed item list, and gives
 * the list and a message handler to the page view. It then adds one indicator radio button per
 * page and keeps the checked button in step with the page that is shown. The handler reacts to a
 * message whose what is 1 and whose obj is the tapped GridViewItem by calling showCallDialog.
 */
package cn.cyroro.healthbook.function.lifeservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.GridViewItem;
import cn.cyroro.healthbook.view.CustomAlertDialog;
import cn.cyroro.healthbook.view.GenaralCagetoryPageView;

import com.cyrerex.customlistener.TransactionHeadler;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 生活服务界面
 */
public class LifeServiceActivity extends AppCompatActivity {
    /**
     * Null until initData fills it; onCreate passes it to the page view right after.
     */
    List<GridViewItem> callItems;
    @BindView(R.id.general_pageview)
    GenaralCagetoryPageView general_pageview;//通用页面view
    @BindView(R.id.rg_pagerView_choice)
    RadioGroup rg_pagerView_choice;

    /**
     * Given to the page view in onCreate. Messages with any other what are ignored, and a what of
     * 1 with an obj that is not a GridViewItem throws ClassCastException on the cast below.
     */
    public TransactionHeadler mTimeLineTransHandler = new TransactionHeadler()
        {
            @Override
            public void handleMessage(Message paramMessage)
            {
                if (paramMessage.what == 1)
                {
                    GridViewItem commentFeedInfo=(GridViewItem)paramMessage.obj;
                    showCallDialog(commentFeedInfo);
                }

            }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_service);

        // Must run before any bound field is used; until then general_pageview and
        // rg_pagerView_choice are null.
        ButterKnife.bind(this);
        // Has to come before setItemList, or the page view would get a null list.
        initData();
        general_pageview.setItemList(callItems);
        general_pageview.setmTimeLineTransHandler(mTimeLineTransHandler);
        general_pageview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Uses the page position as a child index, so it needs at least position + 1 radio
            // buttons in the group, which addRadioButton provides for every page.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_pagerView_choice.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setItemList and reads the page count from the page view, so one button exists
        // per page before the first one is checked.
        addRadioButton();
        // Checks the button whose id is 0, which addRadioButton gives to the first button when the
        // group starts with no children.
        setInitChoicePage(0);

    }

    /**
     * Builds 13 hotline entries in display order. Each description puts the managing body on its
     * first line and the scope after a "\n".
     */
    private void initData() {
        callItems=new ArrayList<>();
        GridViewItem item;
        // A fresh object for each entry, so the list never holds the same instance twice even
        // though the variable is reused.
        item=new GridViewItem();
        item.setName("消费者投诉");
        item.setIcon(R.mipmap.iv_call_comsumer_complaint);
        item.setTelNum("12315");
        item.setDescribe("管理部门：杭州市工商局"+"\n"+"投诉范围：针对产品质量投诉、服务投诉等。比如买到假货商家却不认账。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("市纪委举报");
        item.setIcon(R.mipmap.iv_call_disciplinarum_committee);
        item.setTelNum("12388");
        item.setDescribe("管理部门：杭州市纪委信访室"+"\n"+"投诉范围：党员或公务员等违反党章、党纪行为；因检举、控告，其合法权益受到威胁或侵害等。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("价格投诉");
        item.setIcon(R.mipmap.iv_call_price_complaint);
        item.setTelNum("12358");
        item.setDescribe("管理部门：杭州市物价局"+"\n"+"投诉范围：商品没有明码标价，价格标低卖高等。比如超市里一件商品标价10块，小票显示却是12块");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("环保投诉");
        item.setIcon(R.mipmap.iv_call_envriment_complaint);
        item.setTelNum("12369");
        item.setDescribe("管理部门：杭州市环保局"+"\n"+"投诉内容：受理来自生产、生活中产生的各类噪声、大气、水、固体废物等方面的环境投诉。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("市总工会");
        item.setIcon(R.mipmap.iv_call_federation_of_trade_unions);
        item.setTelNum("12351");
        item.setDescribe("管理部门：杭州市总工会"+"\n"
                +"投诉范围：职工对劳动法律、法规和政策等方面的咨询；对侵害自身合法权益行为的控告、申诉；需帮扶、解决生活困难的求助等。比方遭遇欠薪，或者没有生活费，可向市总工会求助。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("妇女维权");
        item.setIcon(R.mipmap.iv_call_women_help);
        item.setTelNum("12338");
        item.setDescribe("管理部门：全国妇联"+"\n"+"服务范围：主要为妇女儿童提供法律、婚姻、家庭、心理、教育等方面的咨询，并受理有关妇女儿童侵权案件的投诉。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("市长热线");
        item.setIcon(R.mipmap.iv_call_the_mayer_hotline);
        item.setTelNum("12345");
        item.setDescribe("管理部门：杭州市人民政府"+"\n"
                +"投诉范围：公民、法人和其他组织对本市行政机关及其工作人员在执行公务活动中的违法或不当行为以及行政机关应当作为而不作为的行为，均可以通过市长公开电话或互联网市长公开电子信箱向市人民政府进行投诉。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("城管执法");
        item.setIcon(R.mipmap.iv_call_city_manager);
        item.setTelNum("96310");
        item.setDescribe("管理部门：杭州市城市管理委员会"+"\n"
                +"投诉范围：占道、出店经营、无证摊贩经营、未经审批的施工噪声、车辆违停人行道等。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("卫生监督");
        item.setIcon(R.mipmap.iv_call_health_supervision);
        item.setTelNum("96301");
        item.setDescribe("管理单位：杭州市卫生局卫生监督所"+"\n"+"服务范围：餐饮业存在的卫生问题；医疗机构的各类违法行为；生活饮用水、化妆品、消毒产品等与健康相关产品的卫生质量问题；发生的食物中毒、急性职业中毒等突发公共卫生事件；其他各类违反卫生法律法规的行为。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("应急救援");
        item.setIcon(R.mipmap.iv_call_emergency_rescue);
        item.setTelNum("96110");
        item.setDescribe("管理部门：杭州市人防办"+"\n"+"工作范围：窨井盖丢失、路面有坑洞、积水等情况。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("旅游资询");
        item.setIcon(R.mipmap.iv_call_trave_info);
        item.setTelNum("96123");
        item.setDescribe("管理部门：杭州市旅游委员会"+"\n"
                +"咨询范围：吃、住、行方面的咨询，旅游投诉将转至旅游质量监督所，电话0571-85171292");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("市残联");
        item.setIcon(R.mipmap.iv_call_cdpf);
        item.setTelNum("96302");
        item.setDescribe("管理部门：杭州市残联"+"\n"+"咨询范围：政策、培训、就业咨询，周三下午有现场心理咨询，周五上午还有现场法律咨询。");
        callItems.add(item);
        item=new GridViewItem();
        item.setName("烟草投诉");
        item.setIcon(R.mipmap.iv_call_smrok_help);
        item.setTelNum("12313");
        item.setDescribe("管理部门：杭州市烟草局"+"\n"
                +"投诉范围：买到假烟，摊贩没有卷烟零售许可证等。");
        callItems.add(item);
    }

    /**
     * 描述：热线的说明，确定后拨打其号码
     */
    private void showCallDialog(final GridViewItem item) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        // The dialog's views exist only once it is shown.
        dialog.show();
        // Title joins name and number with a space, e.g. "消费者投诉 12315".
        dialog.setTitle(item.getName() + " " + item.getTelNum());
        dialog.setMessage(item.getDescribe());
        dialog.setPosBtnText("拨打");
        dialog.setNegBtnText("取消");
        // The positive button reads "拨打" and dials; the negative one reads "取消" and only closes
        // the dialog.
        dialog.setPosListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before leaving for the dialer, so it is not still open on
                // return.
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with "tel:12315" (for example) filled in but does
                // not place the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTelNum())));
            }
        });
        dialog.setNegListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 描述：设置初始选择页
     */
    private void setInitChoicePage(int currentPage) {
        // RadioGroup.check takes a view id, not an index; this works only because addRadioButton
        // sets each button's id to its loop index.
        rg_pagerView_choice.check(currentPage);
    }

    /**
     * 描叙:添加RadioButton
     */
    private void addRadioButton() {
        // Starts at the current child count, so buttons already in the layout are kept and only
        // missing ones are added: with no children and 3 pages it adds ids 0, 1 and 2.
        for (int i = rg_pagerView_choice.getChildCount(); i < general_pageview.getTotalPage(); i++) {
            RadioButton rbpoint = new RadioButton(this);
            RadioGroup.LayoutParams rbLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            rbpoint.setButtonDrawable(R.drawable.viewpager_indicator);
            // Making the id equal the index keeps check(id) in setInitChoicePage aligned with
            // getChildAt(position) in onPageSelected.
            rbpoint.setId(i);
            // Not clickable, so the indicator changes only through page swipes, never by tapping a
            // dot.
            rbpoint.setClickable(false);
            rbLayoutParams.setMargins(0, 0, 0, 5);
            rg_pagerView_choice.addView(rbpoint, rbLayoutParams);
        }
    }
}
