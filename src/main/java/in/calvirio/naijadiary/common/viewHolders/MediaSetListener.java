/*
 * A Fresco controller listener tied to one post. When the final image is set, it reports the
 * post's media as visible through the PostActionHandler; its other callbacks do nothing.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;

class MediaSetListener implements ControllerListener<ImageInfo> {

  private Post post;
  private PostActionHandler handler;


  MediaSetListener(Post post, PostActionHandler handler) {
    this.post = post;
    this.handler = handler;
  }

  public Post getPost() {
    return post;
  }

  @Override
  public void onSubmit(String id, Object callerContext) {

  }

  @Override
  public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
    // A null imageInfo is ignored, so only an image that actually arrived is counted.
    if (imageInfo != null) {
      handler.postMediaVisibleIfNot(post);
    }
  }

  @Override
  public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

  }

  @Override
  public void onIntermediateImageFailed(String id, Throwable throwable) {

  }

  @Override
  public void onFailure(String id, Throwable throwable) {

  }

  @Override
  public void onRelease(String id) {

  }
}
