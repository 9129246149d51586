/*
 * Declares the app's REST calls as a Retrofit interface: each method maps an HTTP verb and
 * relative path to one request, and its @Path, @Query and @Body arguments fill in the URL and
 * payload. Every method ends with a Kotlin Continuation, so it is called as a suspending function
 * from a coroutine and resumes when the response arrives. Most return retrofit2.Response, which
 * carries status and headers and does not throw on non-2xx codes, so callers must check
 * isSuccessful before reading the body. Several endpoints come in pairs whose paths differ only by
 * an "/auth" suffix and share one response type.
 */
package com.garreno.app.api;

import search.UpdateSearchRequest;

import com.garreno.app.domain.ranking.model.GamificationRulesResponse;
import com.garreno.app.domain.ranking.model.RankingResponse;
import com.garreno.app.ui.main.certificates.model.Certificate;
import com.garreno.app.ui.main.community.model.SocialCommunityResponse;
import com.garreno.app.ui.main.search.model.SearchResponse;
import com.garreno.app.ui.stories.model.SeenStoryRequest;
import com.garreno.app.ui.stories.model.StoryDetailResponse;
import com.garreno.persistence.model.AcceptTermsResponse;
import com.garreno.persistence.model.CommentsPollingData;
import com.garreno.persistence.model.CommunityTag;
import com.garreno.persistence.model.Configs;
import com.garreno.persistence.model.CreatePostRequest;
import com.garreno.persistence.model.Home;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.LiveCommentsVisibilityRequest;
import com.garreno.persistence.model.LoginRequest;
import com.garreno.persistence.model.Note;
import com.garreno.persistence.model.Notification;
import com.garreno.persistence.model.PDFAnnotation;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.PostsViewRequest;
import com.garreno.persistence.model.Product;
import com.garreno.persistence.model.RateLessonRequest;
import com.garreno.persistence.model.Rating;
import com.garreno.persistence.model.RecoveryPasswordRequest;
import com.garreno.persistence.model.RegisterRequest;
import com.garreno.persistence.model.ResetPasswordResponse;
import com.garreno.persistence.model.SeenRequest;
import com.garreno.persistence.model.SeenResponse;
import com.garreno.persistence.model.SelectPollChoiceRequest;
import com.garreno.persistence.model.StoriesRequest;
import com.garreno.persistence.model.Subscription;
import com.garreno.persistence.model.TVConnectionResponse;
import com.garreno.persistence.model.User;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The interface holds no state; a Retrofit instance builds its implementation and resolves each
 * relative path here against that instance's base URL.
 */
public interface Api {
    @POST("app/user/terms")
    Object acceptTerms(@Body Object body, Continuation<? super Response<AcceptTermsResponse>> continuation);

    /**
     * key and uid travel in the query string rather than the body; Retrofit URL-encodes them and
     * leaves out any that are null. The path uses the "cast/" prefix instead of "app/", as
     * playCastVideo does.
     */
    @POST("cast/connect")
    Object connect(@Query("key") String key, @Query("uid") String uid, @Body Object body, Continuation<? super Response<TVConnectionResponse>> continuation);

    @POST("app/posts")
    Object createPost(@Body CreatePostRequest createPostRequest, Continuation<? super Response<Post>> continuation);

    /**
     * A ResponseBody result is not parsed: the caller gets the raw bytes and should close the body
     * once it has read it.
     */
    @POST("app/stories")
    Object createStory(@Body StoriesRequest storiesRequest, Continuation<? super Response<ResponseBody>> continuation);

    @POST("app/user")
    Object createUser(@Body RegisterRequest registerRequest, Continuation<? super Response<User>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/user/flags/facebookpixel")
    Object deleteFlagFBPixel(@Body Object body, Continuation<? super Response<User>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/lessons/{id}/comment/{comment_id}")
    Object deleteLessonComment(@Path("id") String id, @Path("comment_id") String commentId, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/posts/{id}")
    Object deletePost(@Path("id") String id, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/posts/{id}/comment/{comment_id}")
    Object deletePostComment(@Path("id") String id, @Path("comment_id") String commentId, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/stories/{stories_id}")
    Object deleteStory(@Path("stories_id") String storyId, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/user")
    Object deleteUser(@Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Removes a like with DELETE on the same path that likeComment POSTs to; the Object response
     * type leaves the body's shape to the converter instead of a model class.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "app/comments/{id}/like")
    Object dislikeComment(@Path("id") String id, @Body Object body, Continuation<? super Response<Object>> continuation);

    /**
     * Sends the whole PostComment as the body and parses the reply into the same type;
     * editPostComment below does the same under the posts path.
     */
    @PUT("app/lessons/{id}/comment/{comment_id}")
    Object editLessonComment(@Path("id") String id, @Path("comment_id") String commentId, @Body PostComment postComment, Continuation<? super Response<PostComment>> continuation);

    @PUT("app/posts/{id}/comment/{comment_id}")
    Object editPostComment(@Path("id") String id, @Path("comment_id") String commentId, @Body PostComment postComment, Continuation<? super Response<PostComment>> continuation);

    @PUT("app/user")
    Object editUser(@Body User user, Continuation<? super Response<User>> continuation);

    /**
     * Adds the favorite with a POST; removeLessonFromFavorites issues a DELETE on this same path.
     */
    @POST("app/lessons/{lesson_id}/favorite")
    Object favoriteLesson(@Path("lesson_id") String lessonId, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @POST("app/products/{id}/favorite")
    Object favoriteProduct(@Path("id") String id, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @GET("app/posts/timeline/userscanusetags")
    Object getAllowedTagsForCurrentUser(Continuation<? super Response<ArrayList<CommunityTag>>> continuation);

    /**
     * Reads the "app/home" path and parses it as Configs; the Home model comes from getHome on
     * "app/timeline" instead.
     */
    @GET("app/home")
    Object getConfigs(Continuation<? super Response<Configs>> continuation);

    /**
     * The "/auth" counterpart of getDetailsSuspend: same product id and Product type, only the
     * path differs.
     */
    @GET("app/products/{id}/auth")
    Object getDetailsAuthSuspend(@Path("id") String id, Continuation<? super Response<Product>> continuation);

    @GET("app/products/{id}")
    Object getDetailsSuspend(@Path("id") String id, Continuation<? super Response<Product>> continuation);

    @GET("app/gamifications/rules")
    Object getGamificationRules(Continuation<? super Response<GamificationRulesResponse>> continuation);

    @GET("app/timeline")
    Object getHome(Continuation<? super Response<Home>> continuation);

    /**
     * Same Home type as getHome; only the path gains the "/auth" suffix.
     */
    @GET("app/timeline/auth")
    Object getHomeAuth(Continuation<? super Response<Home>> continuation);

    @GET("app/lessons/{lessons_id}/comment/{comment_id}")
    Object getLessonCommentByID(@Path("lessons_id") String lessonId, @Path("comment_id") String commentId, Continuation<? super Response<PostComment>> continuation);

    /**
     * limit, offset and last_id are sent as string query parameters; passing null for any of them
     * drops it from the URL, so a caller can send only the ones it uses.
     */
    @GET("app/lessons/{id}/comment")
    Object getLessonComments(@Path("id") String id, @Query("limit") String limit, @Query("offset") String offset, @Query("last_id") String lastId, Continuation<? super Response<ArrayList<PostComment>>> continuation);

    @GET("app/lessons/{id}")
    Object getLessonDetails(@Path("id") String id, Continuation<? super Response<Lesson>> continuation);

    @GET("app/lessons/{id}/auth")
    Object getLessonDetailsAuth(@Path("id") String id, Continuation<? super Response<Lesson>> continuation);

    /**
     * Hits the same URL as getLessonDetailsAuth, but its continuation receives a Lesson directly
     * instead of a Response, so Retrofit throws an HttpException on a non-2xx status and the
     * caller must catch it rather than check a status code.
     */
    @GET("app/lessons/{id}/auth")
    Object getLessonDetailsAuthSuspend(@Path("id") String id, Continuation<? super Lesson> continuation);

    /**
     * Pairs with getLessonDetails the same way: the body is returned directly and a non-2xx status
     * is thrown instead of returned.
     */
    @GET("app/lessons/{id}")
    Object getLessonDetailsSuspend(@Path("id") String id, Continuation<? super Lesson> continuation);

    @GET("app/purchases/auth")
    Object getMyPurchases(Continuation<? super Response<ArrayList<Product>>> continuation);

    @GET("app/subscriptions/auth")
    Object getMySubscriptions(Continuation<? super Response<ArrayList<Subscription>>> continuation);

    @GET("app/annotation")
    Object getNotebook(Continuation<? super Response<ArrayList<Note>>> continuation);

    @GET("app/notifications")
    Object getNotifications(Continuation<? super Response<ArrayList<Notification>>> continuation);

    /**
     * All four query values are strings and any null one is omitted; the reply is parsed into a
     * single PDFAnnotation.
     */
    @GET("app/pspdfkits")
    Object getPSPDFAnnotations(@Query("pdf_id") String pdfId, @Query("changing") String changing, @Query("internal_id") String internalId, @Query("type") String type, Continuation<? super Response<PDFAnnotation>> continuation);

    @GET("app/posts/{post_id}/comment/{comment_id}")
    Object getPostCommentByID(@Path("post_id") String postId, @Path("comment_id") String commentId, Continuation<? super Response<PostComment>> continuation);

    @GET("app/posts/{id}/comment")
    Object getPostComments(@Path("id") String id, @Query("limit") String limit, @Query("offset") String offset, @Query("last_id") String lastId, Continuation<? super Response<ArrayList<PostComment>>> continuation);

    @GET
    Object getPostLiveComments(@Url String url, Continuation<? super Response<CommentsPollingData>> continuation);

    @GET("app/gamifications/ranking")
    Object getRanking(Continuation<? super Response<RankingResponse>> continuation);

    @GET("app/posts/timeline/segmentedtags")
    Object getSegmentedCommunityTagsForCurrentUser(Continuation<? super Response<ArrayList<CommunityTag>>> continuation);

    /**
     * limit and offset page through the community feed and tag narrows it; a null tag is left out
     * of the query.
     */
    @GET("app/social")
    Object getSocialCommunity(@Query("limit") String limit, @Query("offset") String offset, @Query("tag") String tag, Continuation<? super Response<SocialCommunityResponse>> continuation);

    @GET("app/stories/{id}/details")
    Object getStoryDetails(@Path("id") String id, Continuation<? super Response<StoryDetailResponse>> continuation);

    @GET
    Object getTerms(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    @GET("app/user")
    Object getUser(Continuation<? super Response<User>> continuation);

    @GET("app/certificates")
    Object getUserCertificates(Continuation<? super Response<ArrayList<Certificate>>> continuation);

    @GET("app/lessons/favorites")
    Object getUserFavoritesLessons(Continuation<? super Response<ArrayList<Lesson>>> continuation);

    /**
     * hideLiveComments and showLiveComments send the same request type to "commenthide" and
     * "commentshow" and parse each reply back into that type.
     */
    @POST("app/posts/{id}/commenthide")
    Object hideLiveComments(@Path("id") String id, @Body LiveCommentsVisibilityRequest liveCommentsVisibilityRequest, Continuation<? super Response<LiveCommentsVisibilityRequest>> continuation);

    @POST("app/comments/{id}/like")
    Object likeComment(@Path("id") String id, @Body Object body, Continuation<? super Response<PostComment>> continuation);

    @POST("app/posts/{id}/like")
    Object likePost(@Path("id") String id, @Body Object body, Continuation<? super Response<Post>> continuation);

    @POST("app/login")
    Object login(@Body LoginRequest loginRequest, Continuation<? super Response<User>> continuation);

    @POST("app/stories/view")
    Object markStorySeen(@Body SeenStoryRequest seenStoryRequest, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Five query values describe the playback target and any null one is left out; the body is
     * sent as given.
     */
    @POST("cast/playvideo")
    Object playCastVideo(@Query("key") String key, @Query("video_id") String videoId, @Query("uid") String uid, @Query("lid") String lid, @Query("host") String host, @Body Object body, Continuation<? super Response<TVConnectionResponse>> continuation);

    @GET("app/posts/{id}")
    Object postDetail(@Path("id") String id, Continuation<? super Response<Post>> continuation);

    @POST("app/lessons/{lesson_id}/rating")
    Object rateLesson(@Path("lesson_id") String lessonId, @Body RateLessonRequest rateLessonRequest, Continuation<? super Response<Rating>> continuation);

    @POST("app/notifications/allread")
    Object readAllNotifications(@Body Object body, Continuation<? super Response<Notification>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/products/{id}/favorite")
    Object removeFavoriteProduct(@Path("id") String id, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/lessons/{lesson_id}/favorite")
    Object removeLessonFromFavorites(@Path("lesson_id") String lessonId, Continuation<? super Response<ResponseBody>> continuation);

    @POST("app/posts/{id}/report")
    Object reportPost(@Path("id") String id, @Body Object body, Continuation<? super Response<Post>> continuation);

    @POST("app/user/resend")
    Object resendConfirmationEmail(@Body User user, Continuation<? super Response<User>> continuation);

    @POST("app/resetpassword")
    Object resetPassword(@Body RecoveryPasswordRequest recoveryPasswordRequest, Continuation<? super Response<ResetPasswordResponse>> continuation);

    @POST("app/lessons/{id}/annotation")
    Object saveNote(@Path("id") String id, @Body Note note, Continuation<? super Response<Note>> continuation);

    /**
     * Writes annotations by POSTing a PDFAnnotation to an id in the path, while
     * getPSPDFAnnotations reads them by query parameters.
     */
    @POST("app/pspdfkits/{id}")
    Object savePSPDFAnnotations(@Path("id") String id, @Body PDFAnnotation pdfAnnotation, Continuation<? super Response<PDFAnnotation>> continuation);

    /**
     * Retrofit URL-encodes q, so free text with spaces or symbols can be passed unchanged;
     * searchAuth sends the same query to the "/auth" path.
     */
    @GET("app/search")
    Object search(@Query("q") String query, Continuation<? super Response<SearchResponse>> continuation);

    @GET("app/search/auth")
    Object searchAuth(@Query("q") String query, Continuation<? super Response<SearchResponse>> continuation);

    @POST("app/lessons/{id}/seen")
    Object seenLesson(@Path("id") String id, @Body SeenRequest seenRequest, Continuation<? super Response<SeenResponse>> continuation);

    /**
     * Same path and body as seenLesson, but the reply is left as a raw ResponseBody instead of
     * being parsed into SeenResponse.
     */
    @POST("app/lessons/{id}/seen")
    Object seenLessonSuspend(@Path("id") String id, @Body SeenRequest seenRequest, Continuation<? super Response<ResponseBody>> continuation);

    @POST("app/posts/{postId}/vote")
    Object selectPollChoice(@Path("postId") String postId, @Body SelectPollChoiceRequest selectPollChoiceRequest, Continuation<? super Response<Post>> continuation);

    @POST("app/lessons/{id}/comment")
    Object sendLessonComment(@Path("id") String id, @Body PostComment postComment, Continuation<? super Response<PostComment>> continuation);

    @POST
    Object sendLiveComment(@Url String url, @Body PostComment postComment, Continuation<? super Response<PostComment>> continuation);

    @POST("app/posts/{id}/comment")
    Object sendPostComment(@Path("id") String id, @Body PostComment postComment, Continuation<? super Response<PostComment>> continuation);

    @POST("app/posts/{id}/sharecount")
    Object shareCount(@Path("id") String id, @Body Object body, Continuation<? super Response<ResponseBody>> continuation);

    @POST("app/posts/{id}/commentshow")
    Object showLiveComments(@Path("id") String id, @Body LiveCommentsVisibilityRequest liveCommentsVisibilityRequest, Continuation<? super Response<LiveCommentsVisibilityRequest>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "app/posts/{id}/like")
    Object unlikePost(@Path("id") String id, @Body Object body, Continuation<? super Response<Object>> continuation);

    /**
     * updateSearch and updateSearchAuth send the same UpdateSearchRequest and differ only by the
     * "/auth" suffix on the path.
     */
    @POST("app/search/update")
    Object updateSearch(@Body UpdateSearchRequest updateSearchRequest, Continuation<? super Response<ResponseBody>> continuation);

    @POST("app/search/update/auth")
    Object updateSearchAuth(@Body UpdateSearchRequest updateSearchRequest, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * viewPost records one post by id while viewPosts sends several in a PostsViewRequest; both
     * expect the reply body as a String.
     */
    @POST("app/posts/{id}/view")
    Object viewPost(@Path("id") String id, @Body Object body, Continuation<? super Response<String>> continuation);

    @POST("app/viewposts")
    Object viewPosts(@Body PostsViewRequest postsViewRequest, Continuation<? super Response<String>> continuation);
}
