/*
 * Renders comment and post text with encoded user mentions of the form {{id}} turned into bold,
 * colored "@name" text that can open a profile when tapped. Each setText path fills a
 * SpannableStringBuilder through formatEncodedString, or with plain text when nobody is tagged. It
 * saves the full result in completeString, then may shorten the visible copy with limitTextShown
 * and append a "see more" suffix through addShowMore. For posts, setTagsNew appends clickable
 * hashtags to both copies, so tapping "see more" swaps in completeString with its tags intact.
 * Fields such as isTextPost, clickable and mUserStartEnd persist between calls and shape later
 * formatting.
 */
package in.calvirio.naijadiary.common.views.person_mention;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.comment.data.CommentModel;
import in.calvirio.naijadiary.common.dao.TagUser;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomMentionTextView extends AppCompatTextView {

    /**
     * mDataType holds one of these; addShowMore reads it to decide whether the suffix gets a click
     * handler.
     */
    private static final int DATA_COMMENT = 1;
    private static final int DATA_POST = 2;
    public static String TEXT_COLOR_CAPTION = "#0091EA";
    public static String TEXT_COLOR_POST = "#FFFFFF";
    /**
     * Tag i takes tagColors[i % 4], so the fifth tag reuses the first color.
     */
    private static String[] tagColors = {"#8e44ad", "#f39c12", "#c0392b", "#27ae60"};
    /**
     * Set only in setText(Post); formatEncodedString reads it to pick the mention color and
     * underline, and text posts are never shortened.
     */
    private boolean isTextPost;
    private int mDataType = 0;
    /**
     * Start and end offsets, within the encoded string, of each mention that formatEncodedString
     * resolved; limitTextShown reads them so a cut does not split a mention.
     */
    private List<IntTuple> mUserStartEnd = new ArrayList<>();
    /**
     * Once set by tapping "see more", limitTextShown keeps the whole text.
     */
    private boolean isSeeMoreClicked;
    private boolean showHashtag;
    /**
     * Untruncated copy, shown when the "see more" suffix is tapped.
     */
    private SpannableStringBuilder completeString;
    /**
     * Passed along to profile and tag navigation.
     */
    private String mReferrer;
    /**
     * When false, mentions keep their bold and color but get no ClickableSpan; only the
     * three-argument setText(CommentModel, ...) changes it.
     */
    private boolean clickable = true;

    public CustomMentionTextView(Context context) {
        super(context);
    }

    public CustomMentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMentionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getReferrer() {
        return mReferrer;
    }

    public void setReferrer(String referrer) {
        this.mReferrer = referrer;
    }

    public void setText(CommentModel comment) {
        setCommentUtil(comment.getCommentText(), comment.getEncodedText(), comment.getTaggedUsers(), true);
    }

    public void setText(CommentModel comment, boolean shouldShowMore) {
        setCommentUtil(comment.getCommentText(), comment.getEncodedText(), comment.getTaggedUsers(), shouldShowMore);
    }

    public void setText(CommentModel comment, boolean shouldShowMore, boolean clickable) {
        this.clickable = clickable;
        setCommentUtil(comment.getCommentText(), comment.getEncodedText(), comment.getTaggedUsers(), shouldShowMore);
    }

    /**
     * initializes the text around user's name
     *
     * @param commentText   text as String
     * @param encodedText   encodedText as String
     * @param taggedUsers   List of user
     * @param shouldShowMore Should show only 250 characters
     */
    public void setCommentUtil(String commentText, String encodedText, List<TagUser> taggedUsers, boolean shouldShowMore) {
        // The encoded path runs only when at least one tagged user exists; otherwise the raw
        // comment text is used as is.
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        if (taggedUsers != null && taggedUsers.size() > 0) formatEncodedString(sb, encodedText, taggedUsers);
        else sb.append(commentText);

        // The copy is taken before truncation so completeString keeps the full text.
        completeString = new SpannableStringBuilder(sb);
        // limitTextShown edits sb in place and returns true only if it removed something, so the
        // suffix appears only on text that was actually cut.
        if (shouldShowMore && limitTextShown(sb, 250)) addShowMore(sb);
        setText(sb);
    }

    public void setText(Post post, boolean showHashtag) {
        this.showHashtag = showHashtag;
        mDataType = DATA_POST;
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        // Must be set before formatEncodedString, which reads isTextPost for mention styling.
        isTextPost = post.getType() == POST_TYPE.TEXT;
        if (post.getTaggedUsers() != null && post.getTaggedUsers().size() > 0) formatEncodedString(sb, post.getEncodedText(), post.getTaggedUsers());
        else {
            if (post.getType() == POST_TYPE.TEXT) sb.append(post.getTextPostBody());
            else sb.append(post.getCaption());
        }
        completeString = new SpannableStringBuilder(sb); // temp store complete string
        // Non-text posts are cut at 150 characters or five lines; the newline keeps the suffix
        // apart from the hashtags appended next.
        if (!isTextPost && limitTextShown(sb, 150)) {
            addShowMore(sb);
            sb.append("\n");
        }
        if (this.showHashtag) {
            // Tags go on both copies so the expanded text matches the shortened one.
            setTagsNew(completeString, post.getTags());
            setTagsNew(sb, post.getTags());
        }

        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(sb);
        // Hides the view when nothing visible remains, for example a post with no caption and no
        // tags.
        checkShowView();
    }

    private void checkShowView() {
        if (TextUtils.isEmpty(getText().toString().trim())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Appends string to builder one by one and colors and bolds username as necessary
     *
     * @param builder to append to
     * @param encoded encodedText as String
     * @param tagUsers taggedUsers List
     */
    private void formatEncodedString(SpannableStringBuilder builder, String encoded, List<TagUser> tagUsers) {
        // Ids already rendered as styled mentions. A repeated id is not converted:
        // currentBeginning stays put, so its {{id}} is copied verbatim with the next slice.
        Set<Long> set = new HashSet<>();
        HashMap<Long, TagUser> tagUserHashMap = new HashMap<>();
        if (tagUsers != null && tagUsers.size() > 0)
            for (TagUser user :
                    tagUsers) {
                tagUserHashMap.put(user.getUserId(), user);
            }
        int currentBeginning = 0;
        int newBeginning = 0;
        // Captures the digits of {{digits}}. The \B anchors need the braces to sit beside non-word
        // characters or the string ends: "Hi {{42}}!" matches, but "a{{42}}" does not.
        String pattern = "\\B\\{\\{(\\d+)\\}\\}\\B";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(encoded);
        while (m.find()) {
            long userId;
            try {
                // The group is always digits, but a value too large for a long throws, and the -1
                // fallback makes the match be skipped.
                userId = Long.valueOf(m.group(1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                userId = -1L;
            }
            if (userId != -1L && !set.contains(userId)) {
                if (tagUserHashMap.containsKey(userId)) {
                    // Text between the previous resolved match and this one is copied before the
                    // mention itself.
                    newBeginning = m.toMatchResult().start();
                    int newEnd = m.toMatchResult().end();
                    mUserStartEnd.add(new IntTuple(newBeginning, newEnd));
                    builder.append(encoded.substring(currentBeginning, newBeginning));
                    // Only users whose isStatus() is true get the styled, clickable form; the
                    // others become plain "@name".
                    if (tagUserHashMap.get(userId).isStatus()) {
                        final long finalUserId = userId;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                NavigationUtils.startProfileActivity(getContext(), finalUserId, mReferrer);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // no text underline
                                ds.setUnderlineText(false);
                            }
                        };

                        SpannableString string = new SpannableString("@" + tagUserHashMap.get(userId).getUserName());

                        // bold and color the text
                        final int startIndex = 0;
                        final int endIndex = string.length();
                        string.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        string.setSpan(new ForegroundColorSpan(Color.parseColor(isTextPost ? TEXT_COLOR_POST : TEXT_COLOR_CAPTION)), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (clickable) string.setSpan(clickableSpan, 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (isTextPost) string.setSpan(new UnderlineSpan(), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // append string to builder
                        builder.append(string);
                        // Only styled mentions are recorded, so plain ones may repeat.
                        set.add(userId);
                    } else {
                        builder.append("@").append(tagUserHashMap.get(userId).getUserName());
                    }
                    // update index
                    currentBeginning = m.toMatchResult().end();
                } else { // else append {{ user id as previously
                    builder.append("{{").append(m.group(1)).append("}}");
                }
            }
        }

        // Appends whatever follows the last resolved match, or the whole string when nothing
        // matched.
        builder.append(encoded.substring(currentBeginning, encoded.length())); // append rest of string
    }

    private int getLines(String text) {
        // "\r\n" is tried first so it counts as one break: "a\r\nb" gives 2 lines.
        Pattern regex = Pattern.compile("\r\n|\r|\n");
        Matcher matcher = regex.matcher(text);
        int lines = 1;
        while (matcher.find())
            lines++;

        return lines;
    }

    /**
     * Cut the text shorter than txtLength and check some of the formattings
     *
     * @param builder   text to decorate as span
     * @param txtLength max length text can be
     * @return whether the text was trimmed or not
     */
    private boolean limitTextShown(SpannableStringBuilder builder, int txtLength) {
        boolean added = false;
        int linesCount = getLines(builder.toString());
        // The line rule wins over the length rule and returns early.
        if (linesCount > 5) {
            String[] lines = builder.toString().split("\n");
            // getLines also counts lone \r breaks, but split uses \n only, so this checks that
            // there really are more than five \n-separated pieces.
            if (lines.length > 5) {
                StringBuilder res = new StringBuilder();
                for (int i = 0; i < 5; i++) {
                    res.append(lines[i]).append("\n");
                }
                // Keeps the first five lines plus their newlines: "a\nb\nc\nd\ne\nf" keeps
                // "a\nb\nc\nd\ne\n", and deletion starts at index 10.
                builder.delete(res.length(), builder.length());
                return true;
            }
        }

        int beginIndex;
        // The cut point starts at txtLength and moves to the end of any mention or URL that spans
        // it. With a limit of 150 and a URL at 140..170, the cut moves to 170.
        beginIndex = txtLength;
        for (IntTuple userx : mUserStartEnd) {
            if (userx.x <= (txtLength) && userx.y >= (txtLength))
                beginIndex = Math.max(beginIndex, userx.y);
        }

        for (IntTuple userx : getAllUrlMatchingPosition(builder.toString())) {
            if (userx.x <= (txtLength) && userx.y >= (txtLength)) beginIndex = Math.max(beginIndex, userx.y);
        }

        if (isSeeMoreClicked) beginIndex = builder.length();

        int txtlen = builder.length();
        // The min covers short text: 100 characters against a limit of 150 gives end 100, nothing
        // is deleted, and the method returns false.
        int end = Math.min(beginIndex, builder.length());
        if (txtlen > end) builder.delete(end, txtlen);
        if (end < txtlen) added = true;
        return added;
    }

    /**
     * @param string string of text to put color to
     * @param color  color code as hex
     * @return Spannable string which has color
     */
    private SpannableString getSpannableColorSize(String string, String color) {
        SpannableString spannedString = new SpannableString(string);

        final int startIndex = 0;
        final int endIndex = string.length();
        // Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
        spannedString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannedString;
    }

    /**
     * add show more text to builder
     *
     * @param builder text new (shorter) text with color
     */
    private void addShowMore(SpannableStringBuilder builder) {
        // The suffix is " ..." followed by the localized "see more" string, in bold and a fixed
        // color.
        String string = " ..." + getResources().getString(R.string.seeMore);
        SpannableString smore = getSpannableColorSize(string, "#3c454f");

        final int startIndex = 0;
        final int endIndex = string.length();
        smore.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan;

        // Only DATA_POST gets a click handler; for any other mDataType the suffix is appended as
        // styled text with no action.
        switch (mDataType) {
            case DATA_POST:
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The flag is set before setText, and the movement method is applied again
                        // so mention and tag spans in completeString stay tappable.
                        isSeeMoreClicked = true;
                        setText(completeString);
                        setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // no text underline
                        ds.setUnderlineText(false);
                    }
                };
                smore.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // bold the text
                smore.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }

        // append string to builder
        builder.append(smore);
    }

    /**
     * Appends the post's tags as colored, clickable text
     *
     * @param builder  to append to
     * @param postTags list of tags to show
     */
    private void setTagsNew(SpannableStringBuilder builder, List<PostTag> postTags) {
        // Null or empty tag lists leave the builder untouched.
        if (postTags == null || postTags.isEmpty()) return;

        for (int i = 0; i < postTags.size(); i++) {
            PostTag postTag = postTags.get(i);
            final long tagId = postTag.getTagId();
            String string = postTag.getTagName();
            String color = tagColors[i % tagColors.length];

            // Spaces on both sides keep adjacent tags apart, giving " #a  #b ".
            string = " #" + string + " ";
            SpannableString tagString = getSpannableColorSize(string, color);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    NavigationUtils.startTagActivity(getContext(), tagId, mReferrer);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // no text underline
                    ds.setUnderlineText(false);
                }
            };

            tagString.setSpan(clickableSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append to builder
            builder.append(tagString);
        }
    }

    /**
     * checks if string has only ASCII characters
     *
     * @param str string to check
     * @return whether str is all ASCII or not
     */
    private boolean isAllASCII(String str) {
        // Returns false at the first char above 0x7F; an empty string counts as ASCII.
        for (int i = 0; i < str.length(); i++) {
            int c = str.charAt(i);
            if (c > 0x7F) {
                return false;
            }
        }
        return true;
    }

    /**
     * get positions of all ASCII-only urls in the text
     *
     * @param text string to search
     * @return list of start and end positions of the urls
     */
    public List<IntTuple> getAllUrlMatchingPosition(String text) {
        List<IntTuple> result = new ArrayList<>();
        // Patterns.WEB_URL finds the candidates, and only all-ASCII ones are kept.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        List<String> urls = new ArrayList<>();
        while (matcher.find()) {
            String candidate = matcher.group();
            if (isAllASCII(candidate)) urls.add(matcher.group());
        }

        // Each search starts after the previous URL, so repeated identical URLs map to successive
        // occurrences: "a.com a.com" gives (0,5) and (6,11).
        int last = 0;
        for (String url : urls) {
            last = text.indexOf(url, last);
            IntTuple intTuple = new IntTuple(last, last + url.length());
            result.add(intTuple);
            last += url.length();
        }

        return result;
    }

    /**
     * Private inner class to represents beginning and end
     */
    private class IntTuple {
        public int x;
        public int y;

        IntTuple(int a, int b) {
            x = a;
            y = b;
        }

        @Override
        public String toString() {
            return "(" + x + "," + y + ")";
        }
    }
}
