package app.webview;

import g1.l_2;
import net.HttpQueue;
import handlers.ActionHandler;

public final class DelegatingCallback implements l_2 {
    public final int kind;
    public final HttpQueue owner;

    public DelegatingCallback(HttpQueue owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a() {
        int kind = this.kind;
        HttpQueue owner = this.owner;

        switch (kind) {
            case 0: { ((ActionHandler) owner.handler).handle(); break; }
            case 1: { ((ActionHandler) owner.handler).handle(); break; }
            case 2: { ((ActionHandler) owner.handler).handle(); break; }
            case 3: { ((ActionHandler) owner.handler).handle(); break; }
            case 4: { ((ActionHandler) owner.handler).handle(); break; }
            case 5: { ((ActionHandler) owner.handler).handle(); break; }
            case 6: { ((ActionHandler) owner.handler).handle(); break; }
            case 7: { ((ActionHandler) owner.handler).handle(); break; }
            case 8: { ((ActionHandler) owner.handler).handle(); break; }
            case 9: { ((ActionHandler) owner.handler).handle(); break; }
            case 10: { ((ActionHandler) owner.handler).handle(); break; }
            case 11: { ((ActionHandler) owner.handler).handle(); break; }
            case 12: { ((ActionHandler) owner.handler).handle(); break; }
            case 13: { ((ActionHandler) owner.handler).handle(); break; }
            case 14: { ((ActionHandler) owner.handler).handle(); break; }
            case 15: { ((ActionHandler) owner.handler).handle(); break; }
            case 16: { ((ActionHandler) owner.handler).handle(); break; }
            case 17: { ((ActionHandler) owner.handler).handle(); break; }
            case 18: { ((ActionHandler) owner.handler).handle(); break; }
            default: { ((ActionHandler) owner.handler).handle(); }
        }
    }
}
