/*
 * Shows one event in one of two modes, chosen in onCreate from the intent. In detail mode a
 * presenter fetches a stored event by id, and the user can join or cancel. In preview mode an
 * event being created is filled from serialized params and published on confirm. Presenter
 * callbacks such as getGather, getMessage and cancle fill the header slider, text rows and main
 * button, after checking activeInstance, which onDestroy clears. registeredCount and
 * participantLimit feed the sign-up text, and isRegistered decides what a button click does. In
 * preview, local pictures go to an upload service whose broadcast triggers publishing.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaldato.library.infiniteindicator.InfiniteIndicatorLayout;
import com.jaldato.library.infiniteindicator.slideview.BaseSliderView;
import com.jaldato.library.infiniteindicator.slideview.DefaultSliderView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.CreateEventParams;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.gson.CreateEventGetCategoryBean;
import com.jaldato.nihao.bean.gson.ListingDetailsBean;
import com.jaldato.nihao.bean.gson.ListingEnventDetailsBean;
import com.jaldato.nihao.presenter.CreateEventPresenter;
import com.jaldato.nihao.presenter.ListingDetailsPresenter;
import com.jaldato.nihao.presenter.impl.CreateEventPresenterImpl;
import com.jaldato.nihao.presenter.impl.ListingDeatilsPresenterImpl;
import com.jaldato.nihao.service.PostService;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.ShareDialog;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.DateSum;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UmengShareUtils;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.CreateEventView;
import com.jaldato.nihao.view.ListingDetailsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EventDetailsActivity extends BaseActivity implements CreateEventView,View.OnClickListener, DefaultTitleView.OnClickIconListener,ListingDetailsView,ShareDialog.OnShareClickListener{

    @SuppressWarnings("unused")
	private static final String peopleSuffix = "</font></b> people";
    /**
     * Intent key for the serialized CreateEventParams that initEditData reads in preview mode.
     */
    public static final String eventDataExtra = "com.hzbr.event.data";
    public static int requestCode = 1211;
    public static String imageListExtra = "com.hzbr.event.image";
    /**
     * Static, so it is shared by all instances instead of travelling in the intent. openDetail
     * sets it just before launch and the new instance reads it to know whether imageListExtra was
     * supplied.
     */
    public static boolean hasImageList = false;
    
    @InjectView(R.id.xiaobar) DefaultTitleView actionBar;
    
    @InjectView(R.id.event_host_tv_id) TextView mHostTv;
    @InjectView(R.id.event_details_top_id) FrameLayout mTopImgsLayout;
    @InjectView(R.id.event_details_title_id) TextView mTitleTv;
    @InjectView(R.id.event_time_tv_id) TextView mTimeTv;
    @InjectView(R.id.event_place_tv_id) TextView mAddressTv;
    @InjectView(R.id.event_register_tv_id) TextView mRegisteredTv;
    @InjectView(R.id.event_details_info_id) TextView mDetailsTv;
    @InjectView(R.id.event_sponsor_tv_id) TextView mSponsorTv;
    @InjectView(R.id.event_details_btn_id) Button message;
    @InjectView(R.id.event_details_update) ImageView updBtn;
    @InjectView(R.id.event_participants) LinearLayout mParticipantLl;
    @InjectView(R.id.event_address_ll) LinearLayout mAddressLL;
     
     int eventId;
     int userId;
     /**
      * Inputs to buildSignUpText. registeredCount is adjusted locally after join and cancel
      * responses, so the text updates without reloading the event.
      */
     private int participantLimit,registeredCount;
     
     /**
      * Set to this in onCreate and to null in onDestroy; the presenter callbacks test it and skip
      * all view work once the activity is gone.
      */
     private EventDetailsActivity activeInstance;
     private InfiniteIndicatorLayout sliderLayout;
     ListingEnventDetailsBean eventDetails;
     private ListingDetailsBean listingDetails;
     ListingDetailsPresenter detailsPresenter;
     
     UmengShareUtils shareUtils;
     private ShareParams shareParams;
     CreateEventParams eventParams;
     
     /**
      * Creator id from the loaded event, compared with the current user in onClick to decide
      * whether cancelling is offered.
      */
     private int creatorId;

     CreateEventPresenter createPresenter;
     
     private final String signedUpPrefix = "Has signed up to ";
     /**
      * Opens a bold colored span that buildSignUpText closes after the limit number.
      */
     private final String limitedSuffix = "people/Limited to <b><font color='#3465A8'>";

     /**
      * Button label saved before an optimistic join; getMessage restores it when the server
      * answers with a non-zero code.
      */
     private String pendingText;
     private View pendingView;
     
     @InjectView(R.id.event_share_img_container) ImageView tempImgContainer;
     
     private Resources resources;
     
     private PopupWindow popupWindow;
     
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_listing_event_details);
          activeInstance = this;
          // Tied to this activity, so the share-image request follows its lifecycle.
          glideManager = Glide.with(this);
          
          Intent intent = getIntent();
          // Detail mode needs a non-zero event id and isBianji absent or false; every other
          // launch, including openDetail, takes the preview path. Only the preview path registers
          // the upload receiver, and onDestroy unregisters it only when it was set.
          if(intent.getIntExtra("ati_id1", 0) != 0 && !intent.getBooleanExtra("isBianji", false)) {
        	  
        	  loadEventDetails();
        	  MyLog.logError("EventDetails", "showEvent");
          }else {
        	  initViews();
              IntentFilter intentFilter = new IntentFilter();
              // Upload-finished broadcast; PostStatusReceiver reacts to it by publishing the
              // event.
              intentFilter.addAction("android.com.PURELY_UPLOAD_PICTURE");
              postStatusReceiver = new PostStatusReceiver();
              LocalBroadcastManager.getInstance(this).registerReceiver(postStatusReceiver, intentFilter);
          }
          
          
     }

	/**
	 * Preview setup. The create presenter is built first because the confirm listener and the
	 * upload receiver both publish through it.
	 */
	private void initViews() {
        initPresenterAndTitle();
        clearRightIcon();
        setupTitleListeners();
        initEditData();
	}

	private void initPresenterAndTitle() {
		createPresenter = new CreateEventPresenterImpl(this);
        // set title
        actionBar.setTitleText(R.string.event_preview);
	}

	private void clearRightIcon() {
		actionBar.setRightImageResource(0);
	}

	private void setupTitleListeners() {
		actionBar.setOnClickIconListener(this);
        actionBar.setRightTextEnabled(false);
	}

	private void initEditData() {
		// Null when the launch carried no params; the views then keep their layout defaults and
		// the main button gets no publish listener.
		eventParams = (CreateEventParams) getIntent().getSerializableExtra(eventDataExtra);
        if(eventParams!=null){
        	MyLog.logError("initEditData","Params image id is "+eventParams.getImage_id());
        	MyLog.logError("initEditData","title is "+eventParams.getTitle());
        	// Only when openDetail saw a non-null image list. imageIdList holds ids of pictures
        	// already on the server.
        	if(hasImageList){
            	imageList = getIntent().getStringArrayListExtra(imageListExtra);
            	imageIdList = eventParams.getImage_id();
            	MyLog.logError("initEditData","Image List is "+imageList+"\nImage Id List is "+imageIdList);
            }
        	
 			if(hasImageList){
 				imageList = getIntent().getStringArrayListExtra(imageListExtra);
 				
 				sliderLayout = new InfiniteIndicatorLayout(this);
 	    		for (int i = 0; i < imageList.size(); i++) {
 	    			DefaultSliderView sliderView = new DefaultSliderView(this);
 	    			// Entries without the media host prefix are files on the device: they load
 	    			// from a File and are queued in localImagePaths for upload. Entries with the
 	    			// prefix load as URLs.
 	    			if(imageList.get(i).indexOf("http://www.media.example/")<0){
 	    				sliderView
 	    	     		.image(new File(imageList.get(i)))
 	    	    		.setScaleType(BaseSliderView.ScaleType.CenterCrop)
 	    	    		.setLoadingEnabled(true)
 	    	    		.errorImage(R.mipmap.img_picture_load_failed);
 	    				// add your extra information
 	    	     		sliderView.getBundle().putString("picture", imageList.get(i));
 	    	     		localImagePaths.add(imageList.get(i));
 	    			}else{
 	    				sliderView
 	     	     		.image(imageList.get(i))
 	     	    		.setScaleType(BaseSliderView.ScaleType.CenterCrop)
 	     	    		.setLoadingEnabled(true)
 	     	    		.errorImage(R.mipmap.img_picture_load_failed);
 	     				// add your extra information
 	     	     		sliderView.getBundle().putString("picture", imageList.get(i));
 	    			}
 	    			
 	    			
 	     	     	sliderLayout.addSlider(sliderView);
 	    		}
     	    // Slides rotate every 3500 ms, and the new slider replaces whatever the header frame
     	    // held.
     	    sliderLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
     	    sliderLayout.setInterval(3500);
     	    sliderLayout.startAutoCycle();
     	    mTopImgsLayout.removeAllViews();
     	    mTopImgsLayout.addView(sliderLayout);
 			}
 			
 			mTitleTv.setText(eventParams.getTitle());
 	        String time = eventParams.getStartTime();
 	        // With an end time the row reads start~end, so a start of 10:00 and an end of 12:00
 	        // show as 10:00~12:00.
 	        if (eventParams.getEndTime()!= null){
 	            time = time + "~" + eventParams.getEndTime();
 	        }

 	        mTimeTv.setText(time);
         	mAddressTv.setText(eventParams.getDetailedAddress());
         	// A new event has no sign-ups yet, so the count starts at 0 against the entered limit.
         	registeredCount = 0;
         	participantLimit = eventParams.getParticipationNum();
         	String prefix = buildSignUpText(registeredCount);

 	        mRegisteredTv.setText(Html.fromHtml(prefix));
 	        message.setText("Confirm");
         	mDetailsTv.setText(eventParams.getMoreInfo());
         	mSponsorTv.setText("Sponsor:" + eventParams.getSponsor());
         	mHostTv.setText("Host:" + UserPreferences.getCachedNickName());
         	
        	// In preview the main button publishes through PublishEventOnClick; detail mode routes
        	// it to this activity's onClick instead.
        	message.setOnClickListener(new PublishEventOnClick(this));
        }

	}

	/**
	 * Detail setup. It stores the event and user ids that later join and cancel requests reuse,
	 * then requests the event; the answer arrives in getGather.
	 */
	private void loadEventDetails() {
		detailsPresenter = new ListingDeatilsPresenterImpl(this);
		actionBar.setOnClickIconListener(this);
		
        Intent intent =	getIntent();
        eventId = intent.getIntExtra("ati_id1", 0);
        userId = UserPreferences.getCurrentUserId();
        
        detailsPresenter.getGather(eventId,userId);
        message.setOnClickListener(this);
	}

	/**
	 * Device file paths from the preview image list, collected in initEditData and handed to the
	 * upload service on confirm.
	 */
	ArrayList<String> localImagePaths = new ArrayList<>();


     private PostStatusReceiver postStatusReceiver;

 	 @Override
 	protected void onDestroy() {
 		 // Cleared before super so any presenter callback that still arrives skips its view
 		 // updates.
 		 activeInstance = null;
 		super.onDestroy();
 		if(postStatusReceiver!=null)
 			LocalBroadcastManager.getInstance(this).unregisterReceiver(postStatusReceiver);
 	}

	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		 super.onActivityResult(requestCode, resultCode, data);
 		 // Any returning result, whatever its code, closes this screen; for example, after the
 		 // edit screen opened by updateDetails.
 		 finish();
     }
     /**
      * True when the current user counts as joined, or is the organizer. onClick sets it before
      * the server answers.
      */
     boolean isRegistered = false; 
     // detail page regist
     @Override
	public void getMessage(ListingDetailsBean bean) {
    		 // Handles the answer to a join request. Code 0 counts the user in and rewrites the
    		 // sign-up text; 101 and 102 only show their messages. On any non-zero code the
    		 // optimistic state from onClick is undone: isRegistered becomes false and the saved
    		 // label comes back. The button turns gray in every case and stays clickable only
    		 // after a success.
    		 if(activeInstance!=null){
    			 listingDetails = bean;
		    	int code = bean.getCode();
		    	boolean unColor = false;
		    	if(code==101){
		    		showToast(Utils.getStringById(R.string.listing_details_one));
		    	}else if(code==0){
		    		// Update status
		    		registeredCount++;
	        		String prefix = buildSignUpText(registeredCount);
	        		mRegisteredTv.setText(Html.fromHtml(prefix));
		    		showToast(Utils.getStringById(R.string.listing_details_two));
		    		unColor = true; 
		    	}else if(code==102){
		    		showToast(Utils.getStringById(R.string.listing_details_three));
		    	}
		    	if(code!=0){
		    		isRegistered = false;
		    		if(pendingText!=null)
		    			message.setText(pendingText);
		    	}
		    	setMessageState(R.color.bkg_color_gray, unColor);
    		 }
	}
	
	/**
	 * Builds the HTML sign-up line from count and participantLimit. For count 3 and limit 10, both
	 * numbers appear bold and colored, with the prefix before 3 and the word people after 10.
	 */
	private String buildSignUpText(int count) {
		return signedUpPrefix + "<b><font color='#3465A8'>" + count + "</font></b> " + limitedSuffix + participantLimit + "</font></b> people";
	}
	
	/**
	 * Comma-joined ids of pictures already on the server. PublishEventOnClick builds it, and the
	 * receiver puts it before the ids of new uploads.
	 */
	String imageIdsJoined = "";
	@Override
	public void getGather(ListingEnventDetailsBean bean) {
		// Fills the detail view from the loaded event. A null bean or result leaves the screen as
		// laid out.
		if(activeInstance!=null){
			eventDetails = bean;
			if (eventDetails == null || eventDetails.getResult()==null) {
				return;
			}
	        Intent intent =	getIntent();
	        boolean isProject = intent.getBooleanExtra("isProject", false);
	        // The edit image is shown only when the current user created the event.
	        if(userId == eventDetails.getResult().getCi_id())
	        	updBtn.setVisibility(View.VISIBLE);
	        ListingEnventDetailsBean.Gather gather = bean.getResult();
	        creatorId = gather.getCi_id();
	        mTitleTv.setText(gather.getAti_title());
	        
	        mHostTv.setOnClickListener(new OpenHostProfile(this));
	        
	        String startTime = "";
	        String endTime = "";
	        // Prefers the start/end pair, so startTime becomes the displayed range while endTime
	        // alone goes to the expiry check. Without a start time, the single datetime serves as
	        // both. A value under 11 characters, such as a bare date, gets 00:00:00 appended
	        // before the check.
	        if(gather.getAti_start_time() !=null){
	        	startTime = gather.getAti_start_time();
	        	if(gather.getAti_end_time() != null){
	        		startTime += "~" + gather.getAti_end_time();
	        		endTime = gather.getAti_end_time();
	        	}
	        }else{
	        	startTime = gather.getAti_datetime();
	        	endTime = gather.getAti_datetime();
	        	if(endTime.length()<11){
	        		endTime += " 00:00:00";
	        	}
	        }
	        MyLog.logError("startTime-->",startTime+"---");
	        MyLog.logError("endTime-->",endTime+"---");
	        mTimeTv.setText(startTime);
	        final String address = gather.getAti_address();
	        mAddressTv.setText(address);
	        
	        registeredCount = gather.getNumber_of_participants();
	        participantLimit = gather.getAti_people_count();
	        String prefix = buildSignUpText(registeredCount);
	        
	        mRegisteredTv.setText(Html.fromHtml(prefix));
	        
	        // Runs after mTimeTv is set, because prepareShare copies that text into the share
	        // params.
	        prepareShare(bean.getResult());
	        
	        mAddressLL.setOnLongClickListener(new ShowAddressMenu(this));
	        
	        mRegisteredTv.setOnClickListener(new OpenGuestList(this));
	        
	        mDetailsTv.setText(gather.getAti_info());
	        mSponsorTv.setText("Sponsor:" + gather.getAti_sponsor());
	        mHostTv.setText("Host:" + gather.getCi_nikename());
	        
	        
			// Checked in order, and the first match wins. Already joined: the button stays
			// clickable so the user can cancel. A full event, or an empty or past time: the button
			// is disabled. The organizer: gets isRegistered, so a click shows the cannot-cancel
			// notice. Otherwise the button keeps its default join state.
			if (bean.getResult().getJoinState().equals("yes")) { // Current user has been join
				message.setText(R.string.listing_details_true);
				setMessageState(R.color.bkg_color_gray, true);
				isRegistered = true;
			} else if (registeredCount >= participantLimit) { // Exceeded the number of participants
				message.setText(R.string.listing_details_quota);
				setMessageState(R.color.bkg_color_gray, false);
			} else if (startTime.equals("") || DateSum.isBeforeNow(endTime)) { // This event has expired
				message.setText(R.string.listing_details_event);
				setMessageState(R.color.bkg_color_gray, false);
			} else if(gather.getCi_id() == UserPreferences.getCurrentUserId()) { // Organizers
				isRegistered = true;
			}
	        
	        // One slide per server picture, loaded from its large image path under the media host.
	        // Each slide opens the gallery at its own index over the full picture list.
	        sliderLayout = new InfiniteIndicatorLayout(this);
	        
			for (int i = 0; i < gather.getPictures().size(); i++) {
				final Pictures pic = gather.getPictures().get(i);
				DefaultSliderView sliderView = new DefaultSliderView(this);
				sliderView
	     		.image("http://www.media.example/" + pic.getPicture_big_network_url())
	    		.setScaleType(BaseSliderView.ScaleType.CenterCrop)
	    		.setLoadingEnabled(true)
	    		.errorImage(R.mipmap.img_picture_load_failed);
				// add your extra information
				sliderView.getBundle().putString("picture", pic.getPicture_big_network_url());
				
				final List<Pictures> pictures = gather.getPictures();
				sliderView.setOnSliderClickListener(new OpenGalleryOnSliderClick(this, i, pictures));
				
 	     		sliderLayout.addSlider(sliderView);
	     	}
	        sliderLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
			sliderLayout.setInterval(3500);
			sliderLayout.startAutoCycle();
    	    mTopImgsLayout.removeAllViews();
    	    mTopImgsLayout.addView(sliderLayout);
		
		}
	}

	@Override
	public void cancle() {
		// Runs after the server confirms a cancel; the button was already reset in
		// ConfirmCancelRegistration. The count drops by one and the sign-up text is rebuilt in the
		// same form as buildSignUpText.
		if(activeInstance!=null){
			showToast("Cancellation succeeded");
			// update status
			registeredCount--;
			String prefix = signedUpPrefix + "<b><font color='#3465A8'>" + registeredCount + "</font></b> " + limitedSuffix + participantLimit + "</font></b> people";
	        mRegisteredTv.setText(Html.fromHtml(prefix));
		}
	}

	@Override
	public void networkError() {
		if(activeInstance!=null){
			UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);
		}
	}
	
	private String postStatus;
	/**
	 * Items of the address long-press menu; index 0 copies.
	 */
	String[] menuItems = new String[]{"Copy"};

     
     //Button color state
    void setMessageState(int id, boolean state) {
    	// The flag only sets clickability; the color resource id becomes the background drawable.
    	// Resources is fetched once and cached in the field.
    	message.setClickable(state);

    	if(resources == null)
    		resources = getResources();
        @SuppressWarnings("deprecation")
        Drawable img = resources.getDrawable(id);
        message.setBackgroundDrawable(img);
    }

    // Background of a text view
     void setViewBackground(TextView view, int id) {
         if(resources == null)
             resources = getResources();
         @SuppressWarnings("deprecation")
         Drawable img = resources.getDrawable(id);
         view.setBackgroundDrawable(img);
     }
	
 	@Override
 	public void onClickLeftIcon(View v) {
 		finish();
 	}
 	
     @Override
     public void onClickRightIcon(View v) {
     	 // Opens the share chooser. Its callbacks use shareUtils and shareParams from
     	 // prepareShare, and the two chat shares do nothing while shareUtils is null.
     	 ShareDialog shareDialog = new ShareDialog(this);
         shareDialog.setShareClickListener(this);
         shareDialog.show();
     }
     
 	@Override
 	public void onClick(View v) {
 		
 		// Main button in detail mode. A joined non-organizer is asked to confirm cancelling. A
 		// joined organizer only gets a notice. Anyone else joins: the label is saved, the request
 		// is sent, and the button shows joined at once, with getMessage undoing this on failure.
 		if (isRegistered && creatorId != UserPreferences.getCurrentUserId()) {
 			showConfirmCancel("Are you sure you want to cancel the registration?");
 		} else if (isRegistered && creatorId == UserPreferences.getCurrentUserId()) {
 			UserPreferences.ToastHelper.showToastRes(R.string.cannot_cancel_your_own_event);
 		} else {
 			pendingText = message.getText().toString();
 			detailsPresenter.getDetailsMessage(eventId,userId);
    		isRegistered = true;
    		message.setText(R.string.listing_details_true);
    		setMessageState(R.color.bkg_color_gray, true);
 		}
 		
 	
	}
 	// Opens the details of an event by its id
 	public static void startById(Context context,String ati_id){
     	// Integer.parseInt throws NumberFormatException unless ati_id is a decimal integer; detail
     	// mode also needs the id to be non-zero.
     	int eventId2 =Integer.parseInt(ati_id);
    	Intent intent = new Intent(context,EventDetailsActivity.class);
    	intent.putExtra("ati_id1", eventId2);
    	context.startActivity(intent);
     }
 	
 	/**
 	 * Same launch as startById plus the isProject extra, which getGather reads from the intent.
 	 */
 	public static void startByIdForProject(Activity activity,String ati_id,boolean isProject){
     	int eventId2 =Integer.parseInt(ati_id);
    	Intent intent = new Intent(activity,EventDetailsActivity.class);
    	
    	intent.putExtra("ati_id1", eventId2);
    	intent.putExtra("isProject", isProject);
    	
    	activity.startActivity(intent);
     }
 	
 	@OnClick(R.id.event_participants)
 	public void onParticipantsClick() {
 		MyLog.logError("TAG", "participants()");
 	}

     /**
      * Yes runs ConfirmCancelRegistration; no only closes the dialog.
      */
     private void showConfirmCancel(String content) {
         new MaterialDialog.Builder(this)
         .content(content)
         .positiveText("yes")
         .negativeText("no")
         .callback(new ConfirmCancelRegistration(this)).show();
     }

	@Override
	public void onWeixinShare() {
		if(shareUtils!=null)
			shareUtils.shareToWeChatSession();
	}

	@Override
	public void onMomentsShare() {
		if(shareUtils!=null)
			shareUtils.shareToWeChatCircle();
	}

	@Override
	public void onDiscoverShare() {
		// Hands the shareParams built in prepareShare to the post screen.
		PostActivity.startForShare(this,shareParams);
	}
	
	/**
	 * Sets up sharing for the loaded event: a title, a three-line body, and a web link. The body
	 * is the city, then the date, then the address; the date prefers the single datetime and falls
	 * back to the start time. The first picture's small image, if present, loads in the background
	 * and joins the share when ready. shareParams carries the id, title and displayed time for the
	 * in-app post.
	 */
	private void prepareShare(ListingEnventDetailsBean.Gather gather) {
		shareUtils = new UmengShareUtils(this); 
		if(eventDetails !=null){
			String title = gather.getAti_title();
			String startDate = gather.getAti_city() + "\n";

	    	if(!TextUtils.isEmpty(gather.getAti_datetime()))
	    		startDate += gather.getAti_datetime();
	    	else
	    		startDate += gather.getAti_start_time();

	    	startDate += "\n" + gather.getAti_address();
	        
			// The query carries the event id, the current user id and a page action.
			String shareUrl = "http://www.share.example/client_web/activityInfo/getActivityInfoById.shtml?"
					+ "ati_id=" + gather.getAti_id()
					+ "&ci_id=" + UserPreferences.getCurrentUserId()
					+ "&action=pager";
			shareUtils.setTitle(title);
			shareUtils.setContent(startDate);
			shareUtils.setTargetUrl(shareUrl);
			shareUtils.shareToWeChatAll();
			if(gather.getPictures()!= null && gather.getPictures().size()>0) {
				if(!TextUtils.isEmpty(gather.getPictures().get(0).getPicture_small_network_url())){
					String imagePath = "http://www.media.example/" + gather.getPictures().get(0).getPicture_small_network_url();
					MyLog.logError("set share----->","first event image is " +imagePath);
					loadShareImage(imagePath);
				}
			}
			
			shareParams = new ShareParams();
			shareParams.setId(gather.getAti_id());
			shareParams.setImage(6);
			shareParams.setTitle(title);
			shareParams.setMessage(mTimeTv.getText().toString());
		}
	}
	
	private void showToast(String message) {
		CustomToast.makeText(this, message, 2000, R.mipmap.icon_yes).show();
	}
	
    /**
     * Opens the edit screen with the loaded event; when it returns, onActivityResult closes this
     * screen.
     */
    @OnClick(R.id.event_details_update) public void updateDetails (View v){
    	CreateEventActivity.openEditEvent(this,eventDetails,10101);

    }
    
    /**
     * Launches preview mode for a result. The static hasImageList is reset first and set only for
     * a non-null image list, so a value from an earlier launch cannot leak in.
     */
    public static void openDetail(Activity activity ,ArrayList<String> images,CreateEventParams eventParams){
    	
    	hasImageList = false;
    	Intent intent = new Intent(activity, EventDetailsActivity.class);
    	MyLog.logError("openDetail","params image id is "+eventParams.getImage_id());
        intent.putExtra(eventDataExtra, eventParams);
        if(images!=null){
        	intent.putExtra(imageListExtra, images);
        	hasImageList = true;
        }
        activity.startActivityForResult(intent, requestCode);
    }
    
   
    
    @Override
    public void onPostSuccess() {
    	// Publishing succeeded: returns RESULT_OK with data 0 to the caller of openDetail and
    	// closes.
    	if(activeInstance!=null){
	    	Intent intent = new Intent();
	        intent.putExtra("data", 0);
	        setResult(RESULT_OK, intent);
	        finish();
    	}
    }

    @Override
    public void onGetEventCategorySuccess(CreateEventGetCategoryBean bean) {
    	if(activeInstance!=null){
	    	Intent intent = new Intent();
	        intent.putExtra("data", 0);
	        setResult(RESULT_OK, intent);
	        finish();
    	}
    }
    
    /**
     * Paths or URLs passed in by openDetail. imageIdList holds the server picture ids taken from
     * the params.
     */
    public ArrayList<String> imageList;
    public List<String> imageIdList;

	@Override
	public void onGetEventCategoryFailed() {
		// Failure also returns RESULT_OK, so the caller can tell the outcomes apart only by data:
		// 1 here, 0 on success.
		if(activeInstance!=null){
	    	Intent intent = new Intent();
	        intent.putExtra("data", 1);
	        setResult(RESULT_OK, intent);
	        finish();
		}
	}
    
	/**
	 * Upload progress dialog, shown by PublishEventOnClick and dismissed by PostStatusReceiver.
	 */
	MaterialDialog progressDialog;
    @Override
    public void showProgress() {
    	
    }
    

    @Override
    public void hideProgress() {
    }
    @Override
    public void onPostFailed() {
    	if(activeInstance!=null)
    		Toast.makeText(this, R.string.post_failed, Toast.LENGTH_LONG).show();
    }
    
	/**
	 * Handles the end of the picture upload by closing the progress dialog. On success it sets the
	 * event's picture ids to the earlier server ids plus the new picture_id, then publishes;
	 * imageIdsJoined 4,5 with picture_id 9 gives 4,5,9. Any other status only closes the dialog.
	 */
	class PostStatusReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
			postStatus = intent.getStringExtra("post_status");
			if(postStatus.equals("success")){
				if(imageIdsJoined!=null && !imageIdsJoined.equals("")){
					eventParams.setPicsId(imageIdsJoined + ","+intent.getStringExtra("picture_id"));
				}else{
					eventParams.setPicsId(intent.getStringExtra("picture_id"));
				}
				createPresenter.publishMyEvent(eventParams);
			}
		}
    	
    }

	private RequestManager glideManager;
    
    /**
     * Loads the image as a bitmap into the container view, with the launcher icon as placeholder
     * and error image. ShareImageListener passes the bitmap to shareUtils once it is ready.
     */
    public  void loadShareImage(String imagePath){
    	MyLog.logError("setEventShareImage", "before load image");
    	glideManager.load(imagePath).asBitmap().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).centerCrop().listener(new ShareImageListener(this)).into(tempImgContainer);
    }

     
	static class PublishEventOnClick implements View.OnClickListener {
		final EventDetailsActivity activity;

		PublishEventOnClick(EventDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {

			// Appends each server id plus a comma, then strips the last comma: ids 4 and 5 give
			// 4,5, and then 4,5.
			if(activity.imageIdList!=null){
				for(int i=0;i<activity.imageIdList.size();i++){
					activity.imageIdsJoined+=activity.imageIdList.get(i)+",";
				}
				activity.imageIdsJoined = activity.imageIdsJoined.substring(0,activity.imageIdsJoined.length()-1);
			}
			// With local pictures to upload, publishing waits for the upload broadcast handled by
			// PostStatusReceiver while an indeterminate progress dialog shows. Otherwise the event
			// publishes now with the server ids alone.
			if(EventDetailsActivity.hasImageList && activity.localImagePaths.size()>0){
				PostService.startEstablishmentPictures(activity, activity.localImagePaths);
				activity.progressDialog = new MaterialDialog.Builder(activity)
						.content(R.string.uploading_pics)
						.progress(true, 0)
						.show();
			}else{
				activity.eventParams.setPicsId(activity.imageIdsJoined.substring(0, activity.imageIdsJoined.length()));
				activity.createPresenter.publishMyEvent(activity.eventParams);
			}
		}
	}

	static class OpenHostProfile implements View.OnClickListener {
		final EventDetailsActivity activity;

		OpenHostProfile(EventDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			// Opens the creator's profile, reading the id from the loaded event at click time.
			OtherUserInfoActivity.startAtPosition(
					(Context) activity,
					activity.eventDetails.getResult().getCi_id(),
					12);
		}
	}

	static class ShowAddressMenu implements View.OnLongClickListener {
		final EventDetailsActivity activity;

		ShowAddressMenu(EventDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onLongClick(View arg0) {
			// Grays the address background and shows the one-item menu. Returning true consumes
			// the long press, so no click follows.
			activity.setViewBackground(activity.mAddressTv, R.color.bkg_color_gray);
			MyLog.logError("TAG", "onLongClick()");
			new AlertDialog.Builder(activity).setItems(activity.menuItems, new CopyAddress(this)).show();
			return true;
		}
	}

	static class CopyAddress implements DialogInterface.OnClickListener {
		final ShowAddressMenu outer;

		CopyAddress(ShowAddressMenu outer) {
			this.outer = outer;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Copy the address to the clipboard
			ClipboardManager c = (ClipboardManager) outer.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the address exactly as displayed, using the plain-text setText of
			// ClipboardManager.
			c.setText(outer.activity.mAddressTv.getText().toString());

		}
	}

	static class OpenGuestList implements View.OnClickListener {
		final EventDetailsActivity activity;

		OpenGuestList(EventDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Passes the stored event id as a string.
			EventGuestActivity.start(activity, "" + activity.eventId);
		}
	}

	/**
	 * Keeps the tapped slide's index and the shared picture list, so the gallery opens on that
	 * picture.
	 */
	static class OpenGalleryOnSliderClick implements BaseSliderView.OnSliderClickListener {
		final EventDetailsActivity activity;
		final int index;
		final List pictures;

		OpenGalleryOnSliderClick(EventDetailsActivity activity, int index, List pictures) {
			this.activity = activity;
			this.index = index;
			this.pictures = pictures;
		}

		@Override
		public void onSliderClick(BaseSliderView slider) {
			LargePictureGalleryActivity.start(
					activity, index, (ArrayList) pictures);
		}
	}

	static class ConfirmCancelRegistration extends MaterialDialog.ButtonCallback {
		final EventDetailsActivity activity;

		ConfirmCancelRegistration(EventDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPositive(MaterialDialog dialog) {
			// Resets the button to its join state before the request is sent; the count only drops
			// when cancle reports success. Any exception is caught and ignored, leaving the state
			// as far as it got.
			try {
				activity.message.setText(R.string.listing_event_btn);
				activity.setMessageState(R.color.bkg_color_yellow, true);
				activity.isRegistered = false;
				//Cancel current user guest
				activity.detailsPresenter.quxiaoDeatails(activity.eventId,activity.userId);
			}catch(Exception e){

			}

		}
	}

	static class ShareImageListener implements RequestListener<String, Bitmap> {
		final EventDetailsActivity activity;

		ShareImageListener(EventDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onException(Exception arg0, String arg1, Target<Bitmap> arg2, boolean arg3) {
			// Returning false lets Glide go on to show the error image.
			MyLog.logError("onException", "Exception Message is " + (arg0 != null ? arg0.getMessage() : null));
			return false;
		}

		@Override
		public boolean onResourceReady(Bitmap arg0, String arg1, Target<Bitmap> arg2, boolean arg3, boolean arg4) {
			// Returning false lets Glide also put the bitmap into the container; the same bitmap
			// is added as the share image.
			MyLog.logError("onResourceReady", "Resource width is " + arg0.getWidth() + "\nheight is " + arg0.getHeight());

			activity.shareUtils.addCustomizedImage(arg0);
			return false;
		}
	}
}
