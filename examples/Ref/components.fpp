namespace Ref {
    component Pinger (kind = active) {
        port pingOut : Ping (direction = out, max_number = 2);
        port pingIn : Ping (direction = in, kind = async);
        dict events {
            item PingSent (id = 0);
        }
    }

    component Echo (kind = queued) {
        port pingIn : Ping (direction = in, kind = async);
        port paintOut : Paint (direction = out);
    }

    component Painter (kind = passive) {
        port paintIn : Paint (direction = in, kind = guarded);
        dict command {
            item PAINT (opcode = 1);
        }
    }
}
