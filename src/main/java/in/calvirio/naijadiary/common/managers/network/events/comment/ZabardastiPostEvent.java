/*
 * Carries one list of Post objects, given at construction and returned as is by its getter.
 */
package in.calvirio.naijadiary.common.managers.network.events.comment;

import in.calvirio.naijadiary.common.dao.post.Post;

import java.util.List;

public class ZabardastiPostEvent {
    private List<Post> newZabardastiPosts;

    public ZabardastiPostEvent(List<Post> newZabardastiPosts) {
        this.newZabardastiPosts = newZabardastiPosts;
    }

    public List<Post> getNewZabardastiPosts() {
        return newZabardastiPosts;
    }
}
