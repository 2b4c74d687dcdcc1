/*
 * Builds styled, clickable text for post captions, video captions and chat messages, and sets it
 * on a TextView. Long text is cut to a short form (first five lines, or 150 characters stretched
 * to the end of any URL that crosses that point) and followed by a bold "see more" span; tapping
 * it swaps in the full text and sets isSeeMoreClicked, so later cuts on this instance return
 * everything. Tag spans open the tag screen, and shared-post URLs in chat text open the post
 * screen. Every clickable span needs LinkMovementMethod on the TextView, which is why each setter
 * installs it after setting text.
 */
package in.calvirio.naijadiary.common.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;
import in.calvirio.naijadiary.dm.data.model.MessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanCaption {

    /**
     * Colours given to tags in turn by index, wrapping after four: the tag at index 5 gets 5 % 4 =
     * 1, "#f39c12".
     */
    private static String[] tagColors = new String[]{"#8e44ad", "#f39c12", "#c0392b", "#27ae60"};
    private Post mPost;
    private Context mContext;
    private boolean showHashtag;
    private PostActionHandler postActionHandler;
    /**
     * Set by either see-more click and never cleared, so getSmallCaption and getSmallString return
     * the whole text from then on.
     */
    private boolean isSeeMoreClicked;

    /**
     * Half-open span of a URL in its string: x is the start index, y is one past the last
     * character.
     */
    private static class IntTuple {
        public int x, y;

        IntTuple(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public String toString() {
            return "(" + x + "," + y + ")";
        }
    }

    /**
     * The context comes from the handler. showHashtag decides whether tags are appended
     * after the caption.
     */
    public SpanCaption(PostActionHandler postActionHandler, Post post, boolean showHashtag) {
        this.postActionHandler = postActionHandler;
        this.mContext = postActionHandler.getContext();
        this.mPost = post;
        this.showHashtag = showHashtag;
    }

    /**
     * Leaves mPost and postActionHandler null, which suits attachSeeMore; setSpanCaption and tag
     * clicks need the three-argument constructor.
     */
    public SpanCaption(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Collects WEB_URL matches that are pure ASCII, then finds each again with indexOf from the
     * end of the previous one, so a repeated URL maps to its next occurrence rather than its
     * first.
     */
    public static List<IntTuple> getAllUrlMatchingPosition(String str) {
        List<IntTuple> allMatchesList = new ArrayList<>();
        List<String> urlStrings = new ArrayList<>();
        Pattern urlPattern = android.util.Patterns.WEB_URL;
        Matcher matcher = urlPattern.matcher(str);
        while (matcher.find()) {
            String url = matcher.group();
            if (isAllASCII(url))
                urlStrings.add(url);
        }
        int pos = 0;
        for (String url : urlStrings) {
            int urlStartPos = str.indexOf(url, pos);
            int urlEndPos = urlStartPos + url.length();
            pos = urlEndPos;
            allMatchesList.add(new IntTuple(urlStartPos, urlEndPos));
        }
        return allMatchesList;
    }

    private static boolean isAllASCII(String input) {
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Any char above 0x7F makes the URL non-ASCII, and it is left out of the result.
            if (c > 0x7F) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the colour is applied; size does not reach any span here, unlike getSpannableCaption.
     */
    private static SpannableString getSpannable(final String value, int size, String color) {
        SpannableString sp = new SpannableString(value);
        int len = value.length();
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public static void appendSeeMore(Context context, TextView textView) {
        SpannableStringBuilder captionBuilder = new SpannableStringBuilder();
        // Keeps the first 250 characters of the current text, so the text must be at least that
        // long.
        String text = textView.getText().toString().substring(0, 250);
        captionBuilder.append(text);

        String tempString = " ..." + context.getResources().getString(R.string.seeMore);
        SpannableString spRead = getSpannable(tempString, 14, "#3c454f");
        spRead.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        captionBuilder.append(spRead);
        textView.setText(captionBuilder);
    }

    public static void appendSeeMore(TextView textView) {
        appendSeeMore(textView.getContext(), textView);
    }

    /**
     * Puts the first tag as a bold "#name" in the chat colour before the caption; with no tags the
     * tag string is empty, so only a leading space and the caption appear.
     */
    public static SpannableStringBuilder getCaptionVideo(Context context, final Post post) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        final long tagId;
        String tag;
        if (post.getTags() != null && post.getTags().size() > 0) {
            tagId = post.getTags().get(0).getTagId();
            tag = "#" + post.getTags().get(0).getTagName();
        } else {
            tagId = -1;
            tag = "";
        }
        SpannableString spannableString = new SpannableString(tag);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The tag is read from the post again at click time; the span is attached only
                // when tagId is not -1, so this runs only when a tag existed.
                long tagId1 = post.getTags().get(0).getTagId();
                NavigationUtils.startTagActivity(widget.getContext(), tagId1, "Video Player");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        if (tagId != -1)
            spannableString.setSpan(clickableSpan, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.chat_primary)), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spannableString);
        builder.append(" ");
        builder.append(post.getCaption());
        return builder;
    }

    /**
     * Marks only URLs that PostUtils classes as shared-post links; with none the plain message is
     * returned without spans.
     */
    public static SpannableStringBuilder getChatMessage(final Context context, final String message) {
        List<String> urlList = PostUtils.getAllUrlFromString(message);
        List<String> shareChatUrlList = PostUtils.getAllShareChatUrlList(urlList);
        SpannableStringBuilder mSpannableString = new SpannableStringBuilder(message);
        if (shareChatUrlList.isEmpty())
            return mSpannableString;
        int searchFrom = -1;
        for (String url : shareChatUrlList) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NavigationUtils.startPostActivity(context, url, "Chat Message");
                }
            };
            // Starting at -1 searches from 0; advancing to start + 1 lets a URL listed twice land
            // on its second occurrence.
            int urlStartPos = message.indexOf(url, searchFrom);
            mSpannableString.setSpan(clickableSpan, urlStartPos, urlStartPos + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchFrom = urlStartPos + 1;
        }
        return mSpannableString;
    }


    /**
     * Sets the short caption with its see-more link plus tags, or, on a hidden header, leaves the
     * TextView's text and visibility alone.
     */
    public void setSpanCaption(final TextView spanText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!mPost.getCaption().trim().equals("")) {
            String smallString = getSmallCaption();
            // A trailing space separates the caption from the see-more text or the first tag;
            // "#DE000000" is black with alpha 0xDE.
            builder.append(getSpannableCaption(smallString + " ", 15, "#DE000000"));
            // The short form differs from the caption only when getSmallCaption cut it, so
            // captions within the limit get no see-more link.
            if (!smallString.equals(mPost.getCaption())) {
                String tempString = "..." + mContext.getResources().getString(R.string.seeMore) + " \n";
                SpannableString spRead = getSpannable(tempString, 14, "#3c454f");
                spRead.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        isSeeMoreClicked = true;
                        // The full caption replaces everything, so the tags are added again here
                        // when showHashtag is set.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(mPost.getCaption());
                        if (showHashtag)
                            setTagsNew(builder, mPost.getTags(), mContext);
                        spanText.setText(builder);
                        spanText.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spRead.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spRead);
            }
        }
        if (showHashtag)
            setTagsNew(builder, mPost.getTags(), mContext);
        if (!mPost.getHideHeader()) {
            // A blank caption with no tags leaves the builder empty, and the view is hidden
            // instead of showing nothing.
            if (TextUtils.isEmpty(builder)) {
                spanText.setVisibility(View.GONE);
            } else {
                spanText.setText(builder);
                spanText.setVisibility(View.VISIBLE);
            }
        }
        spanText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the short chat message with shared-post links made clickable, plus a see-more link
     * when it was cut.
     */
    public void attachSeeMore(final TextView textView, final MessageModel messageModel) {
        final String mMessage = messageModel.getTextBody();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String smallString = getSmallString(mMessage);
        builder = getChatMessage(textView.getContext(), smallString);
        if (!smallString.equals(mMessage)) {
            String tempString = "..." + mContext.getResources().getString(R.string.seeMore) + " \n";
            SpannableString spRead = getSpannable(tempString, 14, "#3c454f");
            spRead.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    isSeeMoreClicked = true;
                    textView.setText(getChatMessage(textView.getContext(), mMessage));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // Records on the message model that the full text has been shown.
                    messageModel.setSeeMore(true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spRead.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spRead);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }

    /**
     * Cuts by lines first, then by characters; an empty caption returns empty.
     */
    private String getSmallCaption() {
        String caption = mPost.getCaption();
        if (caption.equals(""))
            return "";

        // maxLine Check
        int lineCount = getLines();
        // getLines counts \r\n, \r and \n as breaks, but the split below uses \n only, so the
        // five-line cut applies only when there are more than five \n-separated pieces.
        if (lineCount > 5) {
            String[] lines = caption.split("\n");

            if (lines.length > 5) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < 5; i++) {
                    // Each kept line gets a "\n" back, so the result never equals the caption and
                    // the see-more link is always shown.
                    result.append(lines[i]).append("\n");
                }
                return result.toString();
            }
        }

        // if first 150 char is enough
        int endPos = 150;

        // url positions
        List<IntTuple> allMatches = SpanCaption.getAllUrlMatchingPosition(caption);

        for (IntTuple t : allMatches) {
            // A URL crossing index 150 is kept whole: a URL spanning 140..180 moves endPos to 180;
            // URLs wholly before or after 150 leave it.
            if (t.x <= 150 && t.y >= 150)
                endPos = Math.max(endPos, t.y);
        }
        if (isSeeMoreClicked)
            endPos = caption.length();
        // Math.min keeps a caption shorter than 150 characters intact.
        return caption.substring(0, Math.min(endPos, caption.length()));
    }

    private int getLines() {
        final String caption = mPost.getCaption();
        int lines = 1;
        Pattern pattern = Pattern.compile("\r\n|\r|\n");
        Matcher matcher = pattern.matcher(caption);
        while (matcher.find()) {
            lines++;
        }
        return lines;
    }

    /**
     * Same 150-character cut as getSmallCaption, URL stretch and see-more override included, but
     * with no line limit.
     */
    private String getSmallString(String message) {
        if (message.equals(""))
            return "";

        //Default showing 150 characters
        int endPos = 150;

        List<IntTuple> allMatches = SpanCaption.getAllUrlMatchingPosition(message);

        for (IntTuple t : allMatches) {
            if (t.x <= 150 && t.y >= 150) {
                endPos = Math.max(endPos, t.y);
            }
        }
        if (isSeeMoreClicked)
            endPos = message.length();
        return message.substring(0, Math.min(endPos, message.length()));
    }

    private SpannableString getSpannableCaption(final String value, int size, String color) {
        SpannableString sp = new SpannableString(value);
        int len = value.length();
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes size a dip value, so 15 scales with screen density.
        sp.setSpan(new AbsoluteSizeSpan(size, true), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Appends " #name " for each tag, coloured in turn from tagColors; does nothing for null or
     * empty tags.
     */
    private void setTagsNew(SpannableStringBuilder builder, List<PostTag> postTags, final Context context) {
        if (postTags == null || postTags.isEmpty())
            return;
        for (int i = 0; i < postTags.size(); i++) {
            PostTag postTag = postTags.get(i);
            final long tagId = postTag.getTagId();
            String tagName = postTag.getTagName();
            String tagColor = tagColors[i % tagColors.length];
            final String tempString = " #" + tagName + " ";
            SpannableString spRead = getSpannable(tempString, 15, tagColor);
            spRead.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Uses postActionHandler for the referrer, so this needs the three-argument
                    // constructor.
                    NavigationUtils.startTagActivity(context, tagId, postActionHandler.getReferrer());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spRead);
        }
    }
}
