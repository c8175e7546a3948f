/*
 * Wraps one Realm instance and gives the app its database access for the dog and cat dictionaries,
 * owned pets, to-do matters and bookkeeping records. Reads run at once on the calling thread
 * against mRealm, keep rows whose status is 1, sort them, and return detached copies made with
 * copyFromRealm. Writes go through executeTransactionAsync, where removing a row means setting its
 * status to 0, and results reach the caller through an OperatingInterface. initFirstAnimalsData
 * uses the query methods to decide which tables still need demo rows. The instance is opened in
 * the constructor and stays open until close is called.
 */
package com.example.shaozhike.pettraining.Activity.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.example.shaozhike.pettraining.Model.CatsTypeBean;
import com.example.shaozhike.pettraining.Model.DogsTypeBean;
import com.example.shaozhike.pettraining.Utils.Utils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

public class RelamHelper {

    private Context mContext;
    public static final String DB_NAME = "myRealm.realm";
    /**
     * Shared by every query and every async write. A Realm instance is confined to the thread that
     * opened it, so the helper must be used on the thread that constructed it.
     */
    private Realm mRealm;

    /**
     * Uses the default Realm instance, so the configuration set as default elsewhere decides which
     * file is opened. Each helper holds one reference, and close releases it.
     */
    public RelamHelper(Context context) {
        mContext = context;
        // 获取Realm对象
        mRealm = Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        return mRealm;
    }

    /**
     * 关闭realm
     */
    public void close() {
        // Guards against a null field before releasing this helper's reference.
        if (mRealm != null) {
            mRealm.close();
        }
    }

    /**
     * Seeds each table only when its check query finds no rows. The checks run on the calling
     * thread before the transaction starts. Dogs and cats are checked through the keyword queries,
     * which count only status 1 rows. Owned pets and matters are checked with -2, which counts
     * every row, including those with status 0.
     */
    public void initFirstAnimalsData() {
        final List<Dogs> dogsList = queryDogs("");
        final List<Cats> catsList = queryCats("");
        final List<OwnAnimals> ownAnimalsList = queryOwnAnimals(-2);
        final List<Matter> matterList = queryMatter(-2);
        // execute a transaction with all the data to save
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (dogsList != null && dogsList.size() == 0) {
                    // MyApplication.dogsTypeBean is dereferenced without a check, so it must be
                    // loaded before this method runs.
                    List<DogsTypeBean.DogsBean> dogsPreviewList = MyApplication.dogsTypeBean.getDogs();
                    for (DogsTypeBean.DogsBean dogsBean : dogsPreviewList) {
                        // Only entries with type 0 are copied; others are left out of the table.
                        if (dogsBean.getType() == 0) {
                            Dogs dogs = new Dogs();
                            dogs.setId(dogsBean.getId());
                            dogs.setName(dogsBean.getName());
                            dogs.setInitials(dogsBean.getInitials());
                            dogs.setStatus(1);
                            Date date = new Date();
                            dogs.setCreatTime(date);
                            dogs.setUpdateTime(date);
                            // copyToRealm inserts a managed copy of the object; the local object
                            // itself stays unmanaged.
                            realm.copyToRealm(dogs);
                        }

                    }
                }
                if (catsList != null && catsList.size() == 0) {
                    // Same rules as the dog branch: catsTypeBean must be loaded, and only type 0
                    // entries are stored.
                    List<CatsTypeBean.CatsBean> catsPreviewList = MyApplication.catsTypeBean.getCats();
                    for (CatsTypeBean.CatsBean catsBean : catsPreviewList) {
                        if (catsBean.getType() == 0) {
                            Cats cats = new Cats();
                            cats.setId(catsBean.getId());
                            cats.setName(catsBean.getName());
                            cats.setInitials(catsBean.getInitials());
                            cats.setStatus(1);
                            Date date = new Date();
                            cats.setCreatTime(date);
                            cats.setUpdateTime(date);
                            realm.copyToRealm(cats);
                        }
                    }
                }
                if (ownAnimalsList != null && ownAnimalsList.size() == 0) {
                    // Creates exactly two demo pets with ids 1 and 2. The first has sex 1 and type
                    // 1 with a dog variety; the second has sex 2 and type 2 with a cat variety.
                    for (int i = 0; i < 2; i++) {
                        OwnAnimals ownAnimals = new OwnAnimals();
                        ownAnimals.setId(i+1);
                        Date date = new Date();
                        // Assumes the default formatted string starts with the 10-character date
                        // part, so the result is today's date at midnight.
                        String dateString = TimeUtils.date2String(date).substring(0,10);
                        String birthday = dateString.concat(" 00:00:00");
                        long birthdayMillis = TimeUtils.string2Millis(birthday);
                        if (i == 0) {
                            ownAnimals.setName("小白");
                            ownAnimals.setSex(1);
                            ownAnimals.setBirthdayTime(TimeUtils.getNowDate());
                            ownAnimals.setType(1);
                            ownAnimals.setVariety("中华田园犬");
                        } else {
                            ownAnimals.setName("小黑");
                            ownAnimals.setSex(2);
                            ownAnimals.setBirthdayTime(TimeUtils.getNowDate());
                            ownAnimals.setType(2);
                            ownAnimals.setVariety("中华田园猫");
                        }
                        ownAnimals.setImage("-1");
                        ownAnimals.setCreatTime(date);
                        ownAnimals.setUpdateTime(date);
                        ownAnimals.setStatus(1);
                        realm.copyToRealm(ownAnimals);
                    }
                }

                if (matterList != null && matterList.size() == 0) {
                    // The four titles match the four loop passes. Each matter's id is its index
                    // plus 1, so the ids run from 1 to 4.
                    String [] titleData = new String[] { "打预防针", "去做美容", "买狗粮", "去训练" };
                    for (int i = 0; i < 4; i++) {
                        Matter matter = new Matter();
                        matter.setId(i + 1);
                        matter.setMatterTitle(titleData[i]);

                        Date date = new Date();
                        // Takes today's date part and appends 23:59:59, giving the end of today as
                        // the base time for the due dates.
                        String dateString = TimeUtils.date2String(date).substring(0,10);
                        String birthday = dateString.concat(" 23:59:59");
                        long birthdayMillis = TimeUtils.string2Millis(birthday);
                        if (i < 2) {
                            // 1000*60*60*48 = 172,800,000 ms, which still fits in an int before it
                            // is added to the long. The due time is the end of the day after
                            // tomorrow, and isComplete is 2.
                            matter.setEndTime(TimeUtils.millis2Date(birthdayMillis + 1000*60*60*48));
                            matter.setIsComplete(2);
                            matter.setDescription("小白");
                        } else {
                            // Subtracts 86,400,000 ms, giving the end of yesterday, with
                            // isComplete 1. The last two matters are therefore already past due.
                            matter.setEndTime(TimeUtils.millis2Date(birthdayMillis - 1000*60*60*24));
                            matter.setIsComplete(1);
                            matter.setDescription("小黑");
                        }
                        matter.setStatus(1);
                        matter.setCreatTime(date);
                        matter.setUpdateTime(date);
                        realm.copyToRealm(matter);
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Success and failure of the seeding are only logged; no caller is notified.
                Log.i("animals", "ok");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.i("animals", "error:"+error);
            }
        });
    }


    /**
     * 查询字典中的狗狗
     * @param keyword
     * @return
     */
    public List<Dogs> queryDogs(String keyword) {
        // TextUtils.isEmpty is true for both null and "", so either value returns every active
        // dog.
        boolean isEmpty = TextUtils.isEmpty(keyword);
        RealmResults<Dogs> dogsList = isEmpty ? mRealm.where(Dogs.class)
                .equalTo("status", 1).findAll() :
                mRealm.where(Dogs.class).equalTo("status", 1)
                        .contains("name", keyword).findAll();
        // sort returns a new sorted result rather than sorting in place, so the result is
        // reassigned.
        dogsList = dogsList.sort("id");
        // copyFromRealm returns unmanaged objects. The list can be read after the Realm closes,
        // and changes to it are not written back.
        return mRealm.copyFromRealm(dogsList);
    }

    /**
     * 查询字典中的猫
     * @param keyword
     * @return
     */
    public List<Cats> queryCats(String keyword) {
        // Null or empty keyword returns all active cats; otherwise contains filters on a substring
        // of name.
        boolean isEmpty = TextUtils.isEmpty(keyword);
        RealmResults<Cats> catsList =  isEmpty ?
                mRealm.where(Cats.class)
                        .equalTo("status", 1).findAll() :
                mRealm.where(Cats.class)
                        .equalTo("status", 1)
                        .contains("name", keyword)
                        .findAll();
        catsList = catsList.sort("id");
        return mRealm.copyFromRealm(catsList);
    }

    /**
     * 查询账单
     * @param ownAnimalsId
     * @return
     */
    public List<BookKeeping> queryBookKeeping(int ownAnimalsId) {
        // -1 returns every active record. Any other value is matched against the record's own id
        // field, so at most the rows with that id come back. Results are newest consumptionDate
        // first.
        RealmResults<BookKeeping> bookKeepingList = ownAnimalsId == -1 ?
                mRealm.where(BookKeeping.class)
                        .equalTo("status", 1)
                        .findAll() :
                mRealm.where(BookKeeping.class)
                        .equalTo("status", 1)
                        .equalTo("id", ownAnimalsId)
                        .findAll();
        bookKeepingList = bookKeepingList.sort("consumptionDate", Sort.DESCENDING);
        return mRealm.copyFromRealm(bookKeepingList);
    }

    /**
     * 查询某个时间段的账单
     * @param dates{0,1} 0：startTime  1：endTime
     * @return
     */
    public List<BookKeeping> queryBookKeeping(Date[] dates) {
        // dates[0] is the lower bound and dates[1] the upper bound, both inclusive. The array
        // needs at least two elements.
        RealmResults<BookKeeping> bookKeepingList =  mRealm.where(BookKeeping.class)
                        .equalTo("status", 1)
                        .lessThanOrEqualTo("consumptionDate", dates[1])
                        .greaterThanOrEqualTo("consumptionDate", dates[0])
                        .findAll();
        bookKeepingList = bookKeepingList.sort("consumptionDate", Sort.DESCENDING);
        return mRealm.copyFromRealm(bookKeepingList);
    }

    /**
     * 查询所有账目或指定日期账目的总花费
     * @param queryType 1--查询所有（日月年全部）；2---查询日；3---查询月；4---查询年
     * @param date
     * @return
     */
    public float queryPrice(int queryType, Date date) {
        // Stays 0 for a queryType outside 1 to 4, and also when no rows match, because sum over an
        // empty result is 0.
        float price = 0;
        Date[] times;
        switch (queryType) {
            case 1:
                price = mRealm.where(BookKeeping.class).equalTo("status", 1)
                        .findAll().sum("price").floatValue();
                break;
            case 2:
                // Utils supplies the bounds for the chosen day. Element 0 is used as the inclusive
                // lower bound and element 1 as the inclusive upper bound, the same as in cases 3
                // and 4 with month and year ranges.
                times = Utils.getSelectTimeDay(date);
                price = mRealm.where(BookKeeping.class)
                        .equalTo("status", 1)
                        .lessThanOrEqualTo("consumptionDate", times[1])
                        .greaterThanOrEqualTo("consumptionDate", times[0])
                        .findAll().sum("price").floatValue();
                break;
            case 3:
                times = Utils.getSelectTimeMonth(date);
                price = mRealm.where(BookKeeping.class).equalTo("status", 1)
                        .lessThanOrEqualTo("consumptionDate", times[1])
                        .greaterThanOrEqualTo("consumptionDate", times[0])
                        .findAll().sum("price").floatValue();
                break;
            case 4:
                times = Utils.getSelectTimeYear(date);
                price = mRealm.where(BookKeeping.class).equalTo("status", 1)
                        .lessThanOrEqualTo("consumptionDate", times[1])
                        .greaterThanOrEqualTo("consumptionDate", times[0])
                        .findAll().sum("price").floatValue();
                break;
            default:
                break;
        }
        return price;
    }

    /**
     * 查询某个时间段账目的总花费
     * @param date {0,1} 0：startTime  1：endTime
     * @return
     */
    public float queryPrice(Date[] date) {
        // Sums price over active records whose consumptionDate lies between date[0] and date[1]
        // inclusive.
        return mRealm.where(BookKeeping.class)
                .equalTo("status", 1)
                .lessThanOrEqualTo("consumptionDate", date[1])
                .greaterThanOrEqualTo("consumptionDate", date[0])
                .findAll()
                .sum("price")
                .floatValue();
    }

    /**
     * operatingType 1--增加或修改 2--删除
     * @param operatingType
     * @param bookKeepingId
     * @param bookKeeping
     * @param operatingResult
     */
    public void operatingBookKeeping(final int operatingType, final List<Integer> bookKeepingId,
                                     final BookKeeping bookKeeping, final OperatingInterface operatingResult) {
        // Runs on a background thread. Callbacks come back to the caller through operatingResult,
        // which is dereferenced without a check.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                switch (operatingType) {
                    case 1:
                        if (bookKeeping != null) {
                            // An id of 0 marks a new record. It gets the count of all rows, status
                            // 0 included, plus 1; for example, with 3 stored rows the new id is 4.
                            if (bookKeeping.getId() == 0) {
                                RealmResults results = realm.where(BookKeeping.class).findAll();
                                // This mutates the caller's object from the background thread
                                // before it is stored.
                                bookKeeping.setId(results.size() + 1);
                            }
                            // Inserts the record, or overwrites the stored row that has the same
                            // primary key.
                            realm.copyToRealmOrUpdate(bookKeeping);
                        }
                        break;
                    case 2:
                        // Each id is marked removed by setting its status to 0. An id with no
                        // active row makes findFirst return null, so setStatus throws; the whole
                        // transaction is then cancelled and onError receives the exception.
                        for (Integer id : bookKeepingId) {
                            BookKeeping bookKeeping1 = realm.where(BookKeeping.class)
                                    .equalTo("status", 1).equalTo("id", id)
                                    .findFirst();
                            bookKeeping1.setStatus(0);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                operatingResult.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                operatingResult.onError(error);
            }
            // Transaction failed and was automatically canceled.
        });

    }


    /**
     * 查询代办事项
     * @param matterId
     * @return
     */
    public List<Matter> queryMatter(int matterId) {
        // -1 returns active matters, -2 returns every matter whatever its status (used by the
        // seeding check), and any other value returns the active matter with that id. Newest
        // creatTime comes first.
        RealmResults<Matter> matterList = matterId == -1 ? mRealm.where(Matter.class)
                .equalTo("status", 1).findAll() :
                matterId == -2 ? mRealm.where(Matter.class).findAll() :
                        mRealm.where(Matter.class).equalTo("status", 1)
                                .equalTo("id", matterId).findAll();
        matterList = matterList.sort("creatTime", Sort.DESCENDING);
        return mRealm.copyFromRealm(matterList);
    }

    /**
     * 按指定字段查询代办事项
     * @param key
     * @param value
     * @return
     */
    public List<Matter> queryMatter(String key, int value) {
        // key must name an integer field of Matter. Rows must also have status 1, and they are
        // sorted newest creatTime first.
        RealmResults<Matter> matterList  = mRealm.where(Matter.class).equalTo("status", 1)
                .equalTo(key, value).findAll();
        matterList = matterList.sort("creatTime", Sort.DESCENDING);
        return mRealm.copyFromRealm(matterList);
    }

    /**
     * operatingType 1--增加或修改 2--删除
     * @param operatingType
     * @param matterId
     * @param matter
     * @param operatingResult
     */
    public void operatingMatter(final int operatingType, final List<Integer> matterId, final Matter matter,
                                final OperatingInterface operatingResult) {
        // Same protocol as operatingBookKeeping: type 1 adds or updates, type 2 sets status to 0,
        // and any other type does nothing but still reports success.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                switch (operatingType) {
                    case 1:
                        if (matter != null) {
                            // A new matter's id is the count of all Matter rows plus 1, so deleted
                            // rows with status 0 still push the next id up.
                            if (matter.getId() == 0) {
                                RealmResults results = realm.where(Matter.class).findAll();
                                matter.setId(results.size() + 1);
                            }
                            realm.copyToRealmOrUpdate(matter);
                        }
                        break;
                    case 2:
                        // matterId must be non-null for type 2. Any id without an active row
                        // aborts the whole batch through onError.
                        for (Integer id : matterId) {
                            Matter matter1 = realm.where(Matter.class)
                                    .equalTo("status", 1)
                                    .equalTo("id", id)
                                    .findFirst();
                            matter1.setStatus(0);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                operatingResult.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                operatingResult.onError(error);
            }
            // Transaction failed and was automatically canceled.
        });

    }

    /**
     * 查询自己所拥有的宠物信息---status=1表示正常使用（默认）
     * @param ownAnimalsId
     * @return
     */
    public List<OwnAnimals> queryOwnAnimals(int ownAnimalsId){
        // -1 returns active pets, -2 returns all pets (used by the seeding check), and any other
        // value returns the active pet with that id. Newest creatTime comes first.
        RealmResults<OwnAnimals> ownAnimalsList = ownAnimalsId == -1 ?
                mRealm.where(OwnAnimals.class)
                        .equalTo("status", 1)
                        .findAll() :
                ownAnimalsId == -2 ?
                        mRealm.where(OwnAnimals.class).findAll() :
                        mRealm.where(OwnAnimals.class).equalTo("status", 1)
                                .equalTo("id", ownAnimalsId).findAll();
        ownAnimalsList = ownAnimalsList.sort("creatTime", Sort.DESCENDING);
        // The listener is attached to the managed results, but the method returns a detached copy,
        // so callers never see live updates through the list.
        ownAnimalsList.addChangeListener(new RealmChangeListener<RealmResults<OwnAnimals>>() {
            @Override
            public void onChange(RealmResults<OwnAnimals> ownAnimalsList) {
            }
        });
        return mRealm.copyFromRealm(ownAnimalsList);
    }

    /**
     * operatingType 1--增加或修改 2--删除
     *
     * @param operatingType
     * @param ownAnimalsId
     * @param ownAnimals
     * @param operatingResult
     */
    public void operatingOwnAnimals(final int operatingType, final List<Integer> ownAnimalsId,
                                    final OwnAnimals ownAnimals, final OperatingInterface operatingResult) {
        // Same add-or-update and status-0 removal protocol as the other operating methods, applied
        // to owned pets.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                switch (operatingType) {
                    case 1:
                        if (ownAnimals != null) {
                            // A new pet's id is the count of all OwnAnimals rows plus 1. The
                            // seeded pets 1 and 2 are counted too, so with only those two rows the
                            // next pet gets id 3.
                            if (ownAnimals.getId() == 0) {
                                RealmResults results = realm.where(OwnAnimals.class).findAll();
                                ownAnimals.setId(results.size() + 1);
                            }
                            realm.copyToRealmOrUpdate(ownAnimals);
                        }
                        break;
                    case 2:
                        // For type 2, ownAnimalsId must be non-null, and every id must have an
                        // active row, or the transaction is cancelled and onError is called.
                        for (Integer id : ownAnimalsId) {
                            OwnAnimals ownAnimals1 = realm.where(OwnAnimals.class)
                                    .equalTo("status", 1).equalTo("id", id)
                                    .findFirst();
                            ownAnimals1.setStatus(0);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                operatingResult.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                operatingResult.onError(error);
            }
            // Transaction failed and was automatically canceled.
        });

    }

}
