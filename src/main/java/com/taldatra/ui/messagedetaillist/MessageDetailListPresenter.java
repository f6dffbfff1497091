/*
 * Pages through a message list of one msgType and marks single messages read, reporting results to
 * the attached view on the Android main thread. onRefresh sets the type and restarts at page 1,
 * onLoadMore moves to the next page, and both go through loadDate, which reads the shared page and
 * msgType fields. A failed load-more rolls page back so the same page is requested again.
 * detachView drops the view and disposes every pending request.
 */
package com.taldatra.ui.messagedetaillist;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MessageListMyBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 消息详情列表
 */
public class MessageDetailListPresenter implements MessageDetailListContract.Presenter {
    private MessageDetailListContract.View mView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    /**
     * 1-based number of the page last requested; onLoadMore increments it before the request, and
     * a failed load-more undoes that.
     */
    private int page = 1;
    /**
     * -1 until onRefresh sets a type, so a loadDate before any onRefresh sends -1.
     */
    private int msgType = -1;

    @Inject
    public MessageDetailListPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void onRefresh(int msgType) {
        page = 1;
        this.msgType = msgType;
        loadDate();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadDate();
    }

    @Override
    public void loadDate() {
        // Captured so the callbacks know which page their response belongs to, even if page has
        // moved on before the response arrives.
        final int requestPage = page;
        // debounce keeps an item only if no newer one follows within 800 ms; flatMap then turns
        // each HttpResult into the source built by CommonApi.flatResponse.
        disposables.add(mCommonApi.messageListMy(msgType, requestPage)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<MessageListMyBean>>, ObservableSource<List<MessageListMyBean>>>() {
                    @Override
                    public ObservableSource<List<MessageListMyBean>> apply(@NonNull HttpResult<List<MessageListMyBean>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageListMyBean>>() {
                    @Override
                    public void accept(@NonNull List<MessageListMyBean> messageListMyBeen) throws Exception {
                        // Page 1 replaces the list; a full page of 10 keeps the load-more footer.
                        mView.onRefreshCompleted(messageListMyBeen, requestPage == 1);
                        mView.onLoadCompleted(messageListMyBeen.size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Rolls back only a failed load-more whose page is still current. If page
                        // 3 fails while page is still 3, page goes back to 2, so the next
                        // onLoadMore asks for 3 again. If an onRefresh has reset page to 1, or
                        // another load-more moved it to 4, page is left alone.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void messageRead(int msgId) {
        // Sends the read mark for msgId and passes the string from the response to
        // messageReadSuccess; failures go to the same onError as the list loads.
        disposables.add(mCommonApi.messageRead(msgId)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        mView.messageReadSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull MessageDetailListContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Uses clear rather than dispose, so the same presenter can be attached again and start
        // new requests.
        mView = null;
        disposables.clear();
    }
}
