/*
 * Robolectric tests for the list adapters. Each test parses fake beans from JSON with Gson and
 * binds them to a RecyclerView or ListView set as a MainActivity's content. It checks bound text,
 * labels, visibility and images, then what taps do: clipboard, toasts, EventBus events, delete
 * callbacks, and started screens with their extras. Image URLs point at the local shop server,
 * started once for the class. Glide is reset and a fresh host activity is built before each test.
 * The tall screen qualifier lets every row lay out, so later positions have view holders and
 * children to inspect.
 */
package com.zalmetor.app.adapter;

import static com.zalmetor.app.TestSupport.click;
import static com.zalmetor.app.TestSupport.setPref;
import static com.zalmetor.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.FreshGlide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmetor.app.MainActivity;
import com.zalmetor.app.R;
import com.zalmetor.app.TestSupport;
import com.zalmetor.app.activity.PromotionDetailsActivity;
import com.zalmetor.app.activity.SnDetailsActivity;
import com.zalmetor.app.activity.TaskBigImgActivity;
import com.zalmetor.app.bean.HaoDanBean;
import com.zalmetor.app.bean.MessageEvent;
import com.zalmetor.app.bean.SnBean;
import com.zalmetor.app.bean.SnOrderBean;
import com.zalmetor.app.bean.SuCaiBean;
import com.zalmetor.app.bean.TaobaoGuestBean;
import com.zalmetor.app.bean.TodayHighlightsBean2;
import com.zalmetor.app.my.MyOrderActivity;
import com.zalmetor.app.utils.VerticalImageSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Each test plays a list screen's part: the adapter on its item layout, in a project activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AdaptersTest {

    /**
     * Image URL the local shop server answers; rows that bind it end up holding a GlideDrawable,
     * which is what waitForPicture waits for.
     */
    private static final String GOODS = "http://shop.example/img/goods.png";
    private MainActivity activity;
    /**
     * Collects MessageEvents while this test object is registered with EventBus.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @BeforeClass
    public static void startShop() throws Exception {
        TestSupport.startShop();
    }

    @AfterClass
    public static void stopShop() {
        TestSupport.stopShop();
    }

    @Before
    public void openHost() {
        FreshGlide.reset();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * Gson's fromJson reads leniently, which accepts the unquoted names and single-quoted strings
     * the tests write.
     */
    private static <T> List<T> beans(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * Idling the main looper runs the layout pass, so view holders exist before row() asks for
     * them.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(activity.getMainLooper()).idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Returns the bound item view; if that position has not been laid out, the holder is null
        // and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The label image must be the span starting at the title's first character, and its drawable
     * must have been created from the expected mipmap resource.
     */
    private static void assertLabel(int label, View row) {
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.title_child)).getText();
        VerticalImageSpan span = title.getSpans(0, 1, VerticalImageSpan.class)[0];
        assertEquals(label, shadowOf(span.getDrawable()).getCreatedFromResId());
    }

    /**
     * Waits until Glide has set a GlideDrawable on the view; any other drawable set earlier does
     * not count.
     */
    private static void waitForPicture(final View row, final int id) throws Exception {
        waitUntil(() -> ((ImageView) row.findViewById(id)).getDrawable() instanceof GlideDrawable);
    }

    /**
     * Takes the next started intent from the host and checks its target class; if nothing was
     * started, this throws NullPointerException.
     */
    private Intent nextScreen(Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Two orders. The first has full amounts and an absolute picture URL. The second has no
     * commission or payamount, a relative picture path, and a goods number the lookup does not
     * find.
     */
    private List<SnOrderBean> orders() {
        return beans("[{orderlinestatusdesc:'已付款',ordercode:'SN001',productname:'电热水壶',paytime:'1700000000',"
                + "commission:'3.5',payamount:'79',pictureurl:'" + GOODS + "',goodsnum:'10001'},"
                + "{orderlinestatusdesc:'已失效',ordercode:'SN002',productname:'下架商品',paytime:'1700003600',"
                + "pictureurl:'/img/goods.png',goodsnum:'40404'}]", new TypeToken<List<SnOrderBean>>() { });
    }

    /**
     * setData runs before the adapter is attached, so the ListView lays out rows from these beans
     * on the first idle.
     */
    private ListView showOrders(SnOrderNewAdapter adapter) {
        adapter.setData(orders());
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(activity.getMainLooper()).idle();
        return list;
    }

    @Test
    public void snOrderRowsShowTheOrderAndTheirTapsCopyAndOpenTheGoods() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Rows format paytime, given in epoch seconds, in the default zone. 1700000000 gives the
        // asserted text only in UTC, and the finally block restores the zone even if binding
        // throws.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ListView list;
        try {
            list = showOrders(new SnOrderNewAdapter(activity));
        } finally {
            TimeZone.setDefault(zone);
        }
        View row = list.getChildAt(0);
        assertEquals("已付款", text(row, R.id.tv_stu));
        assertEquals("订单号:SN001", text(row, R.id.order_num));
        assertEquals("电热水壶", text(row, R.id.title_child));
        assertEquals("2023-11-14 22:13:20", text(row, R.id.tv_date));
        // Amounts are shown with two decimals: commission 3.5 becomes 3.50 and payamount 79
        // becomes 79.00.
        assertEquals("3.50", text(row, R.id.tv_one));
        assertEquals("79.00", text(row, R.id.tv_two));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_three).getVisibility());
        waitForPicture(row, R.id.shop_image);
        // The second row's relative pictureurl must load an image too.
        waitForPicture(list.getChildAt(1), R.id.shop_image);

        click(row.findViewById(R.id.txt_copy1));
        assertEquals("SN001", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("订单号已复制", ShadowToast.getTextOfLatestToast());

        // Tapping the row looks the goods up asynchronously, so the started screen is awaited
        // rather than read at once. Its bundle carries the SnBean returned for that goods number.
        click(row);
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SnDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        SnBean goods = (SnBean) next[0].getBundleExtra("goods").getSerializable("goods");
        assertEquals("苏宁易购自营", goods.commodityInfo.supplierName);
        // Building the details screen from that intent checks that it shows the commodity name in
        // its header and loads its image.
        SnDetailsActivity details = Robolectric.buildActivity(SnDetailsActivity.class, next[0]).setup().get();
        assertEquals(goods.commodityInfo.commodityName, text(details.getWindow().getDecorView(), R.id.tv_title));
        waitForPicture(details.getWindow().getDecorView(), R.id.image);
    }

    @Test
    public void snOrderRowsOfAnUnknownGoodsOrALaterOrderType() throws Exception {
        SnOrderNewAdapter adapter = new SnOrderNewAdapter(activity);
        ListView list = showOrders(adapter);
        // Binds row 1 into row 0's view, as a recycled convertView. The missing commission and
        // payamount must clear the text instead of leaving 3.50 and 79.00 behind.
        View recycled = adapter.getView(1, list.getChildAt(0), list);
        assertEquals("", text(recycled, R.id.tv_one));
        assertEquals("", text(recycled, R.id.tv_two));
        click(list.getChildAt(1));
        // For an unknown goods number the tap ends in a toast instead of a started screen.
        waitUntil(() -> ShadowToast.showedToast("暂未查到该商品，或已下架"));
        // CURRENT_ORDER_TYPE is static and is read when rows bind. Setting it to 2 makes tv_three
        // INVISIBLE, still taking its space. The finally block sets it back to 0 for later tests.
        MyOrderActivity.CURRENT_ORDER_TYPE = 2;
        try {
            list = showOrders(new SnOrderNewAdapter(activity));
            assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tv_three).getVisibility());
        } finally {
            MyOrderActivity.CURRENT_ORDER_TYPE = 0;
        }
    }

    @Test
    public void snRecyclerCardsShowTheGoods() throws Exception {
        // The first card has a commission and two pictures, and its image view must load; the
        // second card has no commission.
        List<SnBean> goods = beans("[{commission:'3.50',commodityInfo:{commodityName:'电热水壶',commodityPrice:'79.00',snPrice:'99.00',"
                + "supplierName:'苏宁易购自营',pictureUrl:[{picUrl:'" + GOODS + "'},{picUrl:'http://shop.example/img/none.png'}]}},"
                + "{commodityInfo:{commodityName:'台灯',commodityPrice:'19.90',snPrice:'29.90',supplierName:'灯具店',"
                + "pictureUrl:[{picUrl:'" + GOODS + "'}]}}]", new TypeToken<List<SnBean>>() { });
        RecyclerView list = show(new SnRecyclerAdapter(activity, R.layout.item_sn, goods));
        View card = row(list, 0);
        // Four leading spaces give the label span a character to sit on ahead of the name.
        assertEquals("    电热水壶", text(card, R.id.title_child));
        assertLabel(R.mipmap.label_sn, card);
        assertEquals("79.00", text(card, R.id.tx2));
        // snPrice is the struck-through original price with a ¥ prefix, while commodityPrice is
        // shown plain.
        assertEquals("¥99.00", text(card, R.id.tx2_2));
        assertTrue((((TextView) card.findViewById(R.id.tx2_2)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("奖¥3.50", text(card, R.id.tx4));
        assertEquals("苏宁易购自营", text(card, R.id.shop_name));
        // A missing commission shows as 奖¥0, without the two decimals.
        assertEquals("奖¥0", text(row(list, 1), R.id.tx4));
        waitForPicture(card, R.id.image);
    }

    @Test
    public void suCaiPostsShowTheirContentAndAnImageTapOpensItLarge() throws Exception {
        // mob_img is a bracketed, comma-separated string rather than a JSON array, and the grid
        // count of 2 shows it is split into both URLs. The second post has empty text and no
        // images.
        List<SuCaiBean> posts = beans("[{title:'好物标题',mob_text:'今天的好物',mob_img:'[" + GOODS + ",http://shop.example/img/qr.png]',"
                + "avatar:'" + GOODS + "',nickname:'小米',pubtime:'10分钟前',share_num:'12'},"
                + "{title:'纯标题',mob_text:'',mob_img:'',nickname:'小麦',pubtime:'1小时前',share_num:'3'}]", new TypeToken<List<SuCaiBean>>() { });
        RecyclerView list = show(new SuCaiAdapter(activity, R.layout.item_sucai, posts));
        View post = row(list, 0);
        assertEquals("今天的好物", text(post, R.id.txt_content));
        assertEquals("小米", text(post, R.id.txt_nickname));
        assertEquals("10分钟前", text(post, R.id.txt_time));
        assertEquals("12", text(post, R.id.txt_share_num));
        for (int hidden : new int[]{R.id.txt_high_yj, R.id.ll_shequ, R.id.txt_coupon_amount}) {
            assertEquals(View.GONE, post.findViewById(hidden).getVisibility());
        }
        GridView grid = post.findViewById(R.id.item_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        waitForPicture(post, R.id.img_head);
        waitForPicture(grid, R.id.image);
        // Empty text and an empty mob_img hide the content and the grid instead of showing blanks.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.txt_content).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_grid).getVisibility());

        // The position argument, 1, picks the second image; the view passed is the first child, so
        // the position and not the view decides the index.
        grid.performItemClick(grid.getChildAt(0), 1, 1);
        Intent next = nextScreen(TaskBigImgActivity.class);
        // The large-image screen gets every URL of the post plus the tapped index.
        assertEquals(Arrays.asList(GOODS, "http://shop.example/img/qr.png"), next.getStringArrayListExtra("paths"));
        assertEquals("图片", next.getStringExtra("title"));
        assertEquals(1, next.getIntExtra("position", -1));
        TaskBigImgActivity large = Robolectric.buildActivity(TaskBigImgActivity.class, next).setup().get();
        assertEquals("图片", text(large.getWindow().getDecorView(), R.id.tv_title));
        waitForPicture(large.getWindow().getDecorView(), R.id.image);
    }

    @Test
    public void suCaiShareAsksForLoginWithoutATokenElsePostsTheEventAndCopiesTheTitle() throws Exception {
        List<SuCaiBean> posts = beans("[{title:'标题一',mob_text:'一',mob_img:''},{title:'标题二',mob_text:'二',mob_img:''}]",
                new TypeToken<List<SuCaiBean>>() { });
        RecyclerView list = show(new SuCaiAdapter(activity, R.layout.item_sucai, posts));
        // With no token stored, the share tap starts WelActivity instead of sharing.
        click(row(list, 1).findViewById(R.id.txt_share_num));
        nextScreen(com.zalmetor.app.login.v2.WelActivity.class);

        // A stored token takes the other path. The test is registered only around the tap, so
        // exactly one event is recorded and the registration never outlives the test.
        setPref(activity, "token", "t-123");
        EventBus.getDefault().register(this);
        try {
            click(row(list, 1).findViewById(R.id.txt_share_num));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals("share", events.get(0).message);
        // The event carries the adapter position of the tapped post, and the clipboard gets that
        // post's title.
        assertEquals(1, events.get(0).position);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("标题二", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Two footprints: one with user_type 1 and a coupon, and one with no user_type, an empty
     * coupon and a three-decimal commission.
     */
    private TBFooterAdapter footprints() {
        return new TBFooterAdapter(activity, R.layout.item_tb_footer, beans(
                "[{pict_url:'" + GOODS + "',title:'天猫好物',user_type:'1',zk_final_price:'39.90',coupon_amount:'10',commission:'5'},"
                + "{pict_url:'" + GOODS + "',title:'淘宝好物',zk_final_price:'59',coupon_amount:'',commission:'1.234'}]",
                new TypeToken<List<TaobaoGuestBean.TaobaoGuesChildtBean>>() { }));
    }

    @Test
    public void tbFooterCardsShowPriceLessCouponAndCommission() throws Exception {
        RecyclerView list = show(footprints());
        View tmall = row(list, 0);
        assertEquals("    天猫好物", text(tmall, R.id.title_child));
        assertLabel(R.mipmap.label_tm, tmall);
        // The shown price is zk_final_price less coupon_amount: 39.90 - 10 = 29.90. Commission 5
        // is shown as 5.00.
        assertEquals("29.90", text(tmall, R.id.tx2));
        assertEquals("奖¥5.00", text(tmall, R.id.tx4));
        View taobao = row(list, 1);
        assertLabel(R.mipmap.label_tb, taobao);
        // An empty coupon_amount counts as zero, so 59 stays 59.00, and commission 1.234 is shown
        // as 1.23.
        assertEquals("59.00", text(taobao, R.id.tx2));
        assertEquals("奖¥1.23", text(taobao, R.id.tx4));
        waitForPicture(tmall, R.id.image);
    }

    @Test
    public void tbFooterDeleteTellsTheListenerAndTheOverlayHides() throws Exception {
        TBFooterAdapter adapter = footprints();
        RecyclerView list = show(adapter);
        // The first tap on delete only shows the del_item overlay.
        click(row(list, 1).findViewById(R.id.iv_delect));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.del_item).getVisibility());

        final List<Integer> deleted = new ArrayList<>();
        adapter.setOnDeleteClickListener((v, position) -> deleted.add(position));
        // A second tap, now with a listener set, reports adapter position 1 and hides the overlay
        // again.
        click(row(list, 1).findViewById(R.id.iv_delect));
        assertEquals(Arrays.asList(1), deleted);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.del_item).getVisibility());

        // Tapping the overlay itself just hides it and never reaches the listener, so the list
        // still holds only the earlier 1.
        click(row(list, 0).findViewById(R.id.del_item));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.del_item).getVisibility());
        assertEquals(Arrays.asList(1), deleted);
    }

    @Test
    public void taobaoQgCardsShowSalesCouponAndCommissionAtTheStoredRate() throws Exception {
        // rate is stored as an int. The asserted commissions match tkmoney × rate / 100: 10 × 80 /
        // 100 = 8.00 and 2.5 × 80 / 100 = 2.00.
        setPref(activity, "rate", 80);
        List<HaoDanBean> goods = beans("[{itemid:'1',itemtitle:'天猫水杯',itemshorttitle:'水杯',itempic:'" + GOODS + "',shoptype:'B',"
                + "itemsale:'9999',itemprice:'59',itemendprice:'54',couponmoney:'5.00',tkmoney:'10'},"
                + "{itemid:'2',itemtitle:'淘宝雨伞',itemshorttitle:'雨伞',itempic:'" + GOODS + "',"
                + "itemsale:'12345',itemprice:'39',itemendprice:'33.5',couponmoney:'5.50',tkmoney:'2.5'}]", new TypeToken<List<HaoDanBean>>() { });
        RecyclerView list = show(new TaobaoQgAdapter(R.layout.item_taobao_qg, goods));
        View tmall = row(list, 0);
        // shoptype B gives the Tmall label; the second item, without shoptype, gets the Taobao
        // label.
        assertLabel(R.mipmap.label_tm, tmall);
        assertEquals("    天猫水杯", text(tmall, R.id.title_child));
        // 9999 is shown as it is, while 12345 becomes 1.2万 with one decimal.
        assertEquals("销量9999", text(tmall, R.id.tx5));
        // tx2 shows itemendprice as given (54), with itemprice struck through beside it.
        assertEquals("54", text(tmall, R.id.tx2));
        assertEquals("水杯", text(tmall, R.id.title_sort));
        assertEquals("¥59", text(tmall, R.id.tx2_2));
        assertTrue((((TextView) tmall.findViewById(R.id.tx2_2)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, tmall.findViewById(R.id.miaosha_icon).getVisibility());
        // Coupon money loses trailing zeros: 5.00 shows as ¥5, but 5.50 stays ¥5.50.
        assertEquals("¥5", text(tmall, R.id.tx3));
        assertEquals("奖¥8.00", text(tmall, R.id.tx4));
        View taobao = row(list, 1);
        assertLabel(R.mipmap.label_tb, taobao);
        assertEquals("销量1.2万", text(taobao, R.id.tx5));
        assertEquals("¥5.50", text(taobao, R.id.tx3));
        assertEquals("奖¥2.00", text(taobao, R.id.tx4));
        waitForPicture(tmall, R.id.image);
    }

    @Test
    public void todayHighlightsRowsShowTheirChildrenAndATapOpensTheChild() throws Exception {
        // Each outer row holds its own list of goods; the second row's empty list must give an
        // empty grid.
        List<TodayHighlightsBean2> rows = beans("[{list:[{itemid:'11',itemtitle:'保温杯',itempic:'" + GOODS + "'},"
                + "{itemid:'12',itemtitle:'电饭煲',itempic:'" + GOODS + "'}]},{list:[]}]", new TypeToken<List<TodayHighlightsBean2>>() { });
        RecyclerView list = show(new TodayHighlightsAdapter(R.layout.item_today_highlights, rows));
        GridView grid = row(list, 0).findViewById(R.id.listView1);
        assertEquals(2, grid.getNumColumns());
        assertEquals("保温杯", text(grid.getChildAt(0), R.id.title_child));
        assertEquals("电饭煲", text(grid.getChildAt(1), R.id.title_child));
        assertEquals(0, ((GridView) row(list, 1).findViewById(R.id.listView1)).getCount());
        waitForPicture(grid.getChildAt(1), R.id.image);

        // Tapping the second child opens promotion details with its itemid as num_iid and the
        // whole HaoDanBean as a serializable extra.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = nextScreen(PromotionDetailsActivity.class);
        assertEquals("12", next.getStringExtra("num_iid"));
        assertEquals("电饭煲", ((HaoDanBean) next.getSerializableExtra("bean")).itemtitle);
        // The details screen shows the bean's itemtitle in its header.
        PromotionDetailsActivity details = Robolectric.buildActivity(PromotionDetailsActivity.class, next).setup().get();
        assertEquals("电饭煲", text(details.getWindow().getDecorView(), R.id.tv_title));
    }
}
