/*
 * Lets the user browse six categories of animal sounds, preview a picture, play a sound and mark
 * items as collected. A tab click runs chooseSelected, which has initResourceData build that
 * category's aligned voice, picture and name resource arrays once and cache them in mDatas.
 * refreshRvData then feeds those arrays to a horizontal RecyclerView adapter. Adapter callbacks
 * move currentIndex, reload the preview and recheck the collect state, which is stored as LitePal
 * AnimalBean rows keyed by type and p. Sounds play through one shared MediaPlayer, and an animated
 * banner fills a ViewFlipper with ad rows that open a link when tapped.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.adpater.AnimalDetailsAdpater;
import com.dorvedor.ringshow.animalvoice.bean.AnimalBean;
import com.dorvedor.ringshow.animalvoice.bean.AnimalResourceBean;
import com.dorvedor.ringshow.animalvoice.interf.FlbuttonClickListener;
import com.dorvedor.ringshow.animalvoice.interf.ImgClickListener;
import com.dorvedor.ringshow.animalvoice.interf.PlayVoiceListener;
import com.dorvedor.ringshow.animalvoice.recycle.SpacesItemDecoration;
import com.dorvedor.ringshow.animalvoice.ui.GlideRoundTransform;
import com.dorvedor.ringshow.animalvoice.utils.DensityUtils;

import org.litepal.crud.DataSupport;

/**
 * Receives ordinary view clicks through onClick, and the adapter's picture, item and voice
 * callbacks through the two click overloads and voiceClick.
 */
public class AnimalVoicePlayActivity extends BaseActivity implements View.OnClickListener, ImgClickListener, FlbuttonClickListener, PlayVoiceListener {
    private Context mContext;
    /**
     * Category number, 1 to 6, matching tv_type1 to tv_type6; mDatas is read with the key mType -
     * 1.
     */
    private int mType = 1;
    private RecyclerView rv_animalDetails;
    private AnimalDetailsAdpater mAdapter;
    /**
     * Keys 0 to 5 are category numbers minus one, filled lazily by initResourceData; an entry
     * stays once put, until onDestroy clears the map.
     */
    private ArrayMap<Integer, AnimalResourceBean> mDatas = new ArrayMap();
    /**
     * One cached bean per category (bean0 for type 1 through bean5 for type 6); a non-null bean
     * means its arrays are already built and stored in mDatas.
     */
    private AnimalResourceBean bean0, bean1, bean2, bean3, bean4, bean5;
    private TextView common_title, tv_type1, tv_type2, tv_type3, tv_type4, tv_type5, tv_type6;
    private ImageView iv_jd, common_collect;
    private ImageView iv_show;
    private ViewFlipper adToast;
    /**
     * Position of the shown item within the current category's arrays, shared by the preview,
     * collect, cancelCollect and voiceCollected.
     */
    private int currentIndex = 0;
    /**
     * Mirrors whether any stored AnimalBean row matches (mType, currentIndex); onClick uses it to
     * decide between collecting and cancelling.
     */
    private boolean currentCollected;
    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks the container up on first use and keeps it in the inherited field, so later calls
        // skip findViewById.
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    /**
     * Callback that passes the drawable id directly, so the preview loads data without looking it
     * up in mDatas.
     */
    @Override
    public void click(int data, int position) {
        Glide.with(mContext).load(data).asBitmap().transform(new GlideRoundTransform(mContext)).placeholder(R.drawable.zhuanzhuan_).into(iv_show);
        // currentIndex must change before voiceCollected, because that query reads it to find the
        // collect state of the newly tapped item.
        currentIndex = position;
        voiceCollected();
        // Asks the adapter to highlight the tapped position as well.
        mAdapter.select(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initUI, since every findViewById there depends on it.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_animal_voice_play);
        initUI();
    }

    private void initUI() {
        common_title = (TextView) findViewById(R.id.common_title);
        common_title.setText(getString(R.string.animal_sounds));
        rv_animalDetails = (RecyclerView) findViewById(R.id.rv_animalDetails);
        common_collect = (ImageView) findViewById(R.id.common_collect);
        adToast = (ViewFlipper) findViewById(R.id.adToast);
        iv_show = (ImageView) findViewById(R.id.iv_show);
        iv_jd = (ImageView) findViewById(R.id.iv_jd);
        tv_type1 = (TextView) findViewById(R.id.tv_type1);
        tv_type2 = (TextView) findViewById(R.id.tv_type2);
        tv_type3 = (TextView) findViewById(R.id.tv_type3);
        tv_type4 = (TextView) findViewById(R.id.tv_type4);
        tv_type5 = (TextView) findViewById(R.id.tv_type5);
        tv_type6 = (TextView) findViewById(R.id.tv_type6);
        ImageView common_back = (ImageView) findViewById(R.id.common_back);
        common_back.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        tv_type3.setOnClickListener(this);
        tv_type4.setOnClickListener(this);
        tv_type5.setOnClickListener(this);
        tv_type6.setOnClickListener(this);
        iv_show.setOnClickListener(this);
        common_collect.setOnClickListener(this);
        // The "type" extra picks the first category, defaulting to 1.
        mType = getIntent().getIntExtra("type", 1);
        // Read before chooseSelected so that the first adapter build and preview start at this
        // index; for example type 3 with p 5 selects tv_type3 and shows the sixth picture of the
        // 24-item list. A p at or beyond the category's item count makes the array read in
        // refreshRvData throw.
        currentIndex = getIntent().getIntExtra("p", 0);
        chooseSelected(mType);
        // Starts the banner animation chain once the views are bound.
        showToast();
    }

    /**
     * Clears every tab, selects the one for type, stores it and reloads the list. Only types 1 to
     * 6 have a tab and resource data. The argument is returned unchanged.
     */
    public int chooseSelected(int type) {
        //初始化
        resetChoose();
        switch (type) {
            case 1:
                tv_type1.setSelected(true);
                break;
            case 2:
                tv_type2.setSelected(true);
                break;
            case 3:
                tv_type3.setSelected(true);
                break;
            case 4:
                tv_type4.setSelected(true);
                break;
            case 5:
                tv_type5.setSelected(true);
                break;
            case 6:
                tv_type6.setSelected(true);
                break;
        }
        // mType has to be stored before refreshRvData, because voiceCollected inside it queries
        // with mType.
        mType = type;
        refreshRvData(type);
        return type;
    }

    @Override
    protected void onDestroy() {
        // The player is released and mDatas is cleared and set to null here, so nothing that
        // reads them may run after this point.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mDatas.clear();
        mDatas = null;
    }

    /**
     * Ensures the category's arrays exist, then either builds the adapter or swaps in the new
     * arrays, and finally syncs the collect button and preview with currentIndex.
     */
    private void refreshRvData(int type) {
        initResourceData(type);
        // A type of 2 reads key 1, which holds bean1's 12 items.
        AnimalResourceBean bean = mDatas.get(type - 1);
        if (mAdapter == null) {
            // The adapter is built only once, on the first category shown, and only this first
            // build (its highlight, the preview and the collect state below) starts at the index
            // taken from the "p" extra.
            mAdapter = new AnimalDetailsAdpater(bean.getVoiceData(), bean.getPicData(), bean.getNameData(), type, currentIndex);
            mAdapter.setOnImgClickListener(this);
            mAdapter.setFlbuttonClickListener(this);
            mAdapter.setmPlayVoiceListener(this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The spacing decoration is added only on this first build, so switching categories
            // does not stack more decorations.
            rv_animalDetails.addItemDecoration(new SpacesItemDecoration(4));
            rv_animalDetails.setLayoutManager(manager);
            rv_animalDetails.setAdapter(mAdapter);
        } else {
            mAdapter.refresh(bean.getVoiceData(), bean.getPicData(), bean.getNameData(), type);
            // A later category change goes back to the first item.
            currentIndex = 0;
        }
        // Runs after any reset of currentIndex, so the button reflects the item actually
        // previewed.
        voiceCollected();
        Glide.with(mContext).load(bean.getPicData()[currentIndex]).asBitmap().transform(new GlideRoundTransform(mContext)).placeholder(R.drawable.zhuanzhuan_).into(iv_show);

    }

    /**
     * Reloads the preview from the current category's picture array; position must be within that
     * array's length.
     */
    public void setImg(int position) {
        AnimalResourceBean bean = mDatas.get(mType - 1);
        Glide.with(mContext).load(bean.getPicData()[position]).asBitmap().transform(new GlideRoundTransform(mContext)).placeholder(R.drawable.zhuanzhuan_).into(iv_show);
    }

    /**
     * Builds a category's three arrays: raw sound ids, drawable ids and string ids. Index i in
     * each array describes the same item, so the three lengths must match and stay in the same
     * order. Adapter positions, the preview and stored AnimalBean rows all rely on that alignment.
     */
    private void initResourceData(int type) {
        switch (type) {
            case 1:
                // The null check makes each category's arrays a one-time build per activity
                // instance; selecting the same tab again reuses them.
                if (bean0 == null) {
                    bean0 = new AnimalResourceBean();
                    // Six items in this category, the same count in all three arrays.
                    int[] voices = new int[]{R.raw.cat_call_16, R.raw.cat_call_03, R.raw.keaidemao, R.raw.cat_call_04, R.raw.cat_call_06, R.raw.cat_voice_03_b_07};
                    bean0.setVoiceData(voices);
                    int[] pics = new int[]{R.drawable.fengmudema, R.drawable.jiaochundemao, R.drawable.keaidemao, R.drawable.beautiful_cat, R.drawable.cat99, R.drawable.cat98};
                    bean0.setPicData(pics);
                    int[] names = new int[]{R.string.Angry_cat, R.string.Estrus_cats, R.string.cute_cat, R.string.beautifulcat, R.string.cat99, R.string.cat98};
                    bean0.setNameData(names);
                    // Stored under type - 1, here 0, the key refreshRvData and later lookups use.
                    mDatas.put(type - 1, bean0);
                }
                break;
            case 2:
                //狗
                if (bean1 == null) {
                    bean1 = new AnimalResourceBean();
                    // Twelve items in each of this category's three arrays.
                    int[] voices = new int[]{R.raw.aijiaochanger, R.raw.bomei, R.raw.zangao, R.raw.deguoduanmao, R.raw.demu, R.raw.gougou, R.raw.gougou, R.raw.hashiqi, R.raw.samoye, R.raw.taidi, R.raw.xiaojinmao, R.raw.shizigou};
                    bean1.setVoiceData(voices);
                    int[] pics = new int[]{R.drawable.aijiaochangerquan, R.drawable.bomei, R.drawable.zangao, R.drawable.deguoduanmaoliequan, R.drawable.deguomuquan, R.drawable.geleiyimuquan, R.drawable.geliquan, R.drawable.hashiqi, R.drawable.samoye, R.drawable.taidi, R.drawable.xiaojinmao, R.drawable.xiaoshizigou};
                    bean1.setPicData(pics);
                    int[] names = new int[]{R.string.Short_legged_terrier, R.string.Bomei, R.string.Tibetan_Mastiff, R.string.Doberman, R.string.German_Shepherd, R.string.Gris, R.string.Gree, R.string.Husky, R.string.Samoyed, R.string.Teddy, R.string.Golden_retriever_dog, R.string.Poodle};
                    bean1.setNameData(names);
                    mDatas.put(type - 1, bean1);
                }
                break;
            case 3:

                if (bean2 == null) {
                    bean2 = new AnimalResourceBean();
                    // Twenty-four items in each of this category's three arrays.
                    int[] voices = new int[]{R.raw.anchun, R.raw.bage, R.raw.bailu, R.raw.bailingniao, R.raw.bianfu, R.raw.buguniao, R.raw.dayan, R.raw.dujuan, R.raw.fengniao, R.raw.huameiniao, R.raw.huangliniao, R.raw.jinchique, R.raw.kongque, R.raw.lazuiniao, R.raw.maotouying, R.raw.wuya, R.raw.yanzi, R.raw.yeji, R.raw.yeying, R.raw.yingwu, R.raw.zaochaoniao, R.raw.zhigengniao, R.raw.zhuque, R.raw.zhuomuniao};
                    bean2.setVoiceData(voices);
                    int[] pics = new int[]{R.drawable.anchun, R.drawable.bage, R.drawable.bailu, R.drawable.bailingniao, R.drawable.bianfu, R.drawable.buguniao, R.drawable.daya, R.drawable.dujuanniao, R.drawable.fengniao, R.drawable.huameiniao, R.drawable.huangliniao, R.drawable.jinchique, R.drawable.kongque, R.drawable.lazuiniao, R.drawable.maotouying, R.drawable.wuya, R.drawable.yanzi, R.drawable.yeji, R.drawable.yeying, R.drawable.yingwu, R.drawable.zaochaoniao, R.drawable.zhijingniao, R.drawable.zhuqueniao, R.drawable.zhuomuniao};
                    bean2.setPicData(pics);
                    int[] names = new int[]{R.string.quail, R.string.Crested_Myna, R.string.Egret, R.string.Lark, R.string.bat, R.string.cuckoo, R.string.Geese, R.string.Rhododendron, R.string.Hummingbird, R.string.throstle, R.string.oriole_bird, R.string.Goldfinch, R.string.peacock, R.string.Grosbeak, R.string.owl, R.string.crow, R.string.Swallows, R.string.pheasant, R.string.nightingale, R.string.parrot, R.string.ovenbird, R.string.Robin, R.string.sparrow, R.string.woodpecker};
                    bean2.setNameData(names);

                    mDatas.put(type - 1, bean2);
                }
                break;
            case 4:
                //家禽
                if (bean3 == null) {
                    bean3 = new AnimalResourceBean();
                    // Seven items in each of this category's three arrays.
                    int[] voices = new int[]{R.raw.eeee, R.raw.gaoyang, R.raw.lv, R.raw.ma, R.raw.muji, R.raw.nainiu, R.raw.yazi};
                    bean3.setVoiceData(voices);
                    int[] pics = new int[]{R.drawable.eeee, R.drawable.gaoynag, R.drawable.lv, R.drawable.ma, R.drawable.muji, R.drawable.nainiu, R.drawable.yazi};
                    bean3.setPicData(pics);
                    int[] names = new int[]{R.string.Goose, R.string.Lamb, R.string.donkey, R.string.horse, R.string.hen, R.string.Cow, R.string.duck};
                    bean3.setNameData(names);

                    mDatas.put(type - 1, bean3);
                }
                break;
            case 5:
                if (bean4 == null) {
                    bean4 = new AnimalResourceBean();
                    // Six items in each of this category's three arrays.
                    int[] voices = new int[]{R.raw.chan, R.raw.huangchong, R.raw.mifeng, R.raw.wenzi, R.raw.xishuai, R.raw.cangying};
                    bean4.setVoiceData(voices);
                    int[] pics = new int[]{R.drawable.chan, R.drawable.huangchong, R.drawable.mifeng, R.drawable.weizi, R.drawable.xishuai, R.drawable.cangying};
                    bean4.setPicData(pics);
                    int[] names = new int[]{R.string.cicada, R.string.locust, R.string.bee, R.string.Mosquito, R.string.cricket, R.string.fly};
                    bean4.setNameData(names);

                    mDatas.put(type - 1, bean4);
                }
                break;
            case 6:
                if (bean5 == null) {
                    bean5 = new AnimalResourceBean();
                    // Fourteen items in each of this category's three arrays.
                    int[] voices = new int[]{R.raw.baozi, R.raw.heixingxing, R.raw.houzi, R.raw.huanxiong, R.raw.lang, R.raw.laohu, R.raw.laoshu, R.raw.she, R.raw.shizi, R.raw.xiong, R.raw.xiongmao, R.raw.eyu, R.raw.qingwa, R.raw.xiniu};
                    bean5.setVoiceData(voices);
                    int[] pics = new int[]{R.drawable.baozi, R.drawable.heixingxing, R.drawable.houzi, R.drawable.xiaohuanxiong, R.drawable.lang, R.drawable.laohu, R.drawable.laoshu, R.drawable.she, R.drawable.shizi, R.drawable.xiong, R.drawable.xiongmao, R.drawable.eyu, R.drawable.qingwa, R.drawable.xiniu};
                    bean5.setPicData(pics);
                    int[] names = new int[]{R.string.leopard, R.string.chimpanzee, R.string.monkey, R.string.Raccoon, R.string.Wolf, R.string.tiger, R.string.mouse, R.string.snake, R.string.Lion, R.string.Bear, R.string.Panda, R.string.crocodile, R.string.frog, R.string.rhinoceros};
                    bean5.setNameData(names);

                    mDatas.put(type - 1, bean5);
                }
                break;
        }
    }

    /**
     * Deselects all six tabs so that chooseSelected leaves exactly one selected.
     */
    private void resetChoose() {
        tv_type1.setSelected(false);
        tv_type2.setSelected(false);
        tv_type3.setSelected(false);
        tv_type4.setSelected(false);
        tv_type5.setSelected(false);
        tv_type6.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // Routes tab taps to chooseSelected with their category number, the back button to finish,
        // the collect button to a toggle, and ad rows to a link.
        switch (v.getId()) {
            case R.id.tv_type1:
                chooseSelected(1);
                break;
            case R.id.tv_type2:
                chooseSelected(2);
                break;
            case R.id.tv_type3:
                chooseSelected(3);
                break;
            case R.id.tv_type4:
                chooseSelected(4);
                break;
            case R.id.tv_type5:
                chooseSelected(5);
                break;
            case R.id.tv_type6:
                chooseSelected(6);
                break;
            case R.id.common_back:
                finish();
                break;
            case R.id.common_collect:
                // The toggle trusts currentCollected, which voiceCollected refreshes after every
                // item change, collect and cancel.
                if (currentCollected) {
                    cancelCollect();
                } else {
                    collect();
                }
                break;
            case R.id.tv_ad:
                String url = "";
                // The tag is the Integer index that initAd stored on the row; the cast unboxes it
                // to pick the link.
                int index = (int) v.getTag();
                switch (index) {
                    case 0:
                        url = "https://union-click.jd.com/jdc?d=nNZZOM";
                        break;
                    case 1:
                        url = "https://union-click.jd.com/jdc?d=H97Tnw";
                        break;
                    case 2:
                        url = "https://union-click.jd.com/jdc?d=O8bFeP";
                        break;
                    case 3:
                        url = "https://union-click.jd.com/jdc?d=UYk2UH";
                        break;
                    case 4:
                        url = "https://union-click.jd.com/jdc?d=ySEe7G";
                        break;
                    case 5:
                        url = "https://re.jd.com/cps/item/1269372.html?ad_od=1&cu=true&utm_source=kong&utm_medium=tuiguang&utm_campaign=t_1000523332_&utm_term=8197cb364fe3476f9cb945fe6b60b8eb&abt=3";
                        break;
                    case 6:
                        url = "https://union-click.jd.com/jdc?e=0&p=AyIHZRNYEwsRBVQeUiUCEwBdGVoVMlZYDUUEJVtXQhQQRQtaV1MJBABAHUBZCQVbFAUaBVQbRExHTlpbSw57XEcLVSsDY2RFTxVcAHAGZGYuSyUURGpxJX8rGQ58BFQbUgkDERtUG0oWAhkGXBBfEjISB1AZWhMBFQdRK1sUAxMDVhlZFwEiN1Uea0NsEgZUGloUAhQGVStbFQUQAlYSWRALIgdRG10QChMDVxxcFQYiAGXN17XWmrSDjfvCuaM3ZStrJTISN1Y%3D&t=W1dCFBBFC1pXUwkEAEAdQFkJBVsUBRoFVBtETEdOWltLDntcRwtV";
                        break;
                    case 7:
                        url = "https://union-click.jd.com/jdc?e=0&p=AyIHZRNfHQUbBlEfXyUCGwdSE1kTMlZYDUUEJVtXQhQQRQtaV1MJBABAHUBZCQVbHAIVD1cdRExHTlpbSw57XEcLVStBQX0SQSpiWnBYSgcHWylyS2BPS0IdGQ58BFQbUgkDERtUG0oWAhkGXRBeEjISB1AZWhMBFQdRK1sUAxMDVhlZFwEiN1Uea0NsEgZUGloUAhUDVitbFQUQAlYSWRALIgdRG10QChMDXBxeEgsiAGXN17XWmrSDjfvCuaM3ZStrJTISN1Y%3D&t=W1dCFBBFC1pXUwkEAEAdQFkJBVscAhUPVx1ETEdOWltLDntcRwtV";
                        break;
                    case 8:
                        url = "https://union-click.jd.com/jdc?e=0&p=AyIHZRprFQIQA10SXiVGTV8LRGtMR1dGXgVFTUdGW0pADgpQTFtLG1sXBhoOUAQCUF5PCQVONUtXHgdlZRMUak1RCWk%2BQXAWZR1EIXBGaVIMe1cZbBEGVRJHFAEOBlUKWBUJEgdeHlIlAhICVxpdFgUSA2UbWhQDFgRXGVkWMiIHUCsNewITBlQaWhUFGwdlG1sSABcEXBleHDISA1UdXh0DFAZcGFsTMhU3g5f7wYqh0cO7jK6zIjdlK2slAiIE&t=W1dCFBBFC1pXUwkEAEAdQFkJBVsVABYPXB5ETEdOWltLDntcRwtV";
                        break;
                    case 9:
                        url = "https://union-click.jd.com/jdc?e=0&p=AyIHZRNfHQUbBlEfXyUCGg9UHl0RMlZYDUUEJVtXQhQQRQtaV1MJBABAHUBZCQVbHQoTAlMfRExHTlpbSw57XEcLVSsmfHUIeAVIGHZbcF1UT15iVHtyHlgdGQ58BFQbUgkDERtUG0oWAhkHVhBZEDISB1AZWhMBFQdRK1sUAxMDVhlZFwEiN1Uea0NsEgZUGloUAhUDVitbFQUQAlYSWRALIgdRG10QChMBUR5bEgoiAGXN17XWmrSDjfvCuaM3ZStrJTISN1Y%3D&t=W1dCFBBFC1pXUwkEAEAdQFkJBVsdChMCUx9ETEdOWltLDntcRwtV";
                        break;
                }
                // An ACTION_VIEW intent with the parsed Uri lets whichever installed app handles
                // that link open it.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
                break;
        }
    }

    /**
     * Saves the shown item as a new AnimalBean row. The name string, picture and sound come from
     * the three aligned arrays at currentIndex, along with the current time, mType and
     * currentIndex as p. The collect state is then re-read so the button turns selected.
     */
    private void collect() {
        // Uses the same type - 1 key as every other mDatas lookup.
        AnimalResourceBean resource = mDatas.get(mType - 1);
        AnimalBean bean = new AnimalBean();
        bean.setName(getString(resource.getNameData()[currentIndex]));
        bean.setPicResource(resource.getPicData()[currentIndex]);
        bean.setVoiceResource(resource.getVoiceData()[currentIndex]);
        bean.setTime(System.currentTimeMillis());
        bean.setType(mType);
        // Storing type and p together is what lets voiceCollected and cancelCollect find this row
        // again.
        bean.setP(currentIndex);
        bean.save();
        voiceCollected();
    }

    /**
     * Deletes every row matching the current type and position, not just the first, then re-reads
     * the collect state.
     */
    private void cancelCollect() {
        for (AnimalBean bean : DataSupport.where("type = ? and p = ?", String.valueOf(mType), String.valueOf(currentIndex)).find(AnimalBean.class)) {
            DataSupport.delete(AnimalBean.class, bean.getId());
        }
        voiceCollected();
    }

    /**
     * Plays the banner sequence: a newspaper spin of iv_jd for 800 ms, then a 600 ms slide left by
     * 123 dp, then five ad rows are added to the flipper and faded in over 1000 ms, and finally
     * iv_jd waves for 500 ms. Each stage starts from the previous stage's stop callback.
     */
    private void showToast() {
        // Only the first-stage animator is kept in viewAnimator, so this cancel reaches that stage
        // alone; the nested stages run on animators that are not stored.
        if (viewAnimator != null) {
            viewAnimator.cancel();
        }
        // The flipper stays invisible until the slide finishes and the rows are added.
        iv_jd.setVisibility(View.VISIBLE);
        adToast.setVisibility(View.INVISIBLE);

        viewAnimator = ViewAnimator.animate(iv_jd)
                .newsPaper()
                .rotation(0, 360)
                .duration(800)
                .start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(iv_jd).
                                translationX(0, DensityUtils.dp2px(-123, mContext))
                                .duration(600)
                                .start()
                                .onStop(new AnimationListener.Stop() {
                                    @Override
                                    public void onStop() {
                                        adToast.setVisibility(View.VISIBLE);
                                        // Only indexes 0 to 4 are inflated here, so only those
                                        // rows appear and only their links can be tapped from this
                                        // banner.
                                        for (int i = 0; i < 5; i++) {
                                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ad_goods, null);
                                            TextView tv_ad = (TextView) view.findViewById(R.id.tv_ad);
                                            initAd(tv_ad, i);
                                            adToast.addView(view);
                                        }
                                        ViewAnimator.animate(adToast).alpha(0, 1).duration(1000).start().onStop(new AnimationListener.Stop() {
                                            @Override
                                            public void onStop() {
                                                ViewAnimator.animate(iv_jd).wave().duration(500).start();
                                            }
                                        });
                                    }
                                });

                    }

                });

    }

    /**
     * Sets the row's text for index i, stores i as the view tag for the link lookup in onClick,
     * and routes the row's clicks back to this activity.
     */
    private void initAd(TextView tv_ad, int i) {
        switch (i) {
            case 0:
                tv_ad.setText("爆款让利 专区每满99-50 猫咪玩乐新高度");
                break;
            case 1:
                tv_ad.setText("买3免1 返场狂欢 满199立减40");
                break;
            case 2:
                tv_ad.setText("全犬种全期犬粮，领券立减");
                break;
            case 3:
                tv_ad.setText("下单送奶瓶三件套 2件减8元 3件减17 4件减32 买5免1 京东7仓直发 ");
                break;
            case 4:
                tv_ad.setText("品质主粮特惠 点击选购->");
                break;
            case 5:
                tv_ad.setText("贵宾专用成犬粮 背毛靓丽 天然健康少泪痕");
                break;
            case 6:
                tv_ad.setText("降价通知！【京东自营】耐威克 专宠专用易消化吸收 天然配方");
                break;
            case 7:
                tv_ad.setText("麦富迪Myfoodie宠物狗粮藻趣儿成犬粮牛肉味2.5kg");
                break;
            case 8:
                tv_ad.setText("雷米高专业生产20年-犬猫粮雷米高自营钜惠");
                break;
            case 9:
                tv_ad.setText("特大优惠！【京东自营】加20％牛肉粒 泰迪主粮麦富迪京东自营专场等你来");
                break;

        }
        // Without this tag, the cast of getTag in onClick would have no index to read.
        tv_ad.setTag(i);
        tv_ad.setOnClickListener(this);
    }

    /**
     * Holds the first animation stage so a later showToast can cancel it.
     */
    private ViewAnimator viewAnimator;

    /**
     * Queries LitePal for AnimalBean rows with the current type and position; any result means
     * collected. The result updates currentCollected and the collect button's selected state, and
     * is also returned. For example, after collect saves type 3, p 5, this finds that row and sets
     * the button selected.
     */
    private boolean voiceCollected() {
        currentCollected = !DataSupport.where("type = ? and p = ?", String.valueOf(mType), String.valueOf(currentIndex)).find(AnimalBean.class).isEmpty();
        common_collect.setSelected(currentCollected);
        return currentCollected;
    }

    /**
     * Stops and releases any previous player before creating a new one, so only one sound plays at
     * a time. MediaPlayer.create prepares the raw resource named by data before start is called.
     */
    private void playVoice(int position, int data) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(mContext, data);
        mediaPlayer.start();
    }

    /**
     * The shared player, created per tap in playVoice and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Item callback that carries only a position. The picture is looked up through setImg, then
     * the index and collect state are updated; unlike the other click, this one does not call
     * select.
     */
    @Override
    public void click(int position) {
        setImg(position);
        currentIndex = position;
        voiceCollected();
    }

    /**
     * data is the raw sound resource id supplied by the adapter for that item.
     */
    @Override
    public void voiceClick(int position, int data) {
        playVoice(position, data);
    }
}
