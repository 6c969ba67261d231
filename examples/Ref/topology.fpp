namespace Ref {
    system Top {
        instance pinger : Pinger (base_id = 256);
        instance echo : Echo (base_id = 512);
        instance painter : Painter (base_id = 768);

        subsystem Left {
            sub_port_instance leftBus : Bus;
            mapping toPinger {
                map leftBus.ping -> pinger.pingOut;
            }
        }
        subsystem Right {
            sub_port_instance rightBus : Bus;
            mapping toEcho {
                map rightBus.ping -> echo.pingIn;
            }
        }

        topology main {
            connection echo.paintOut[0] -> painter.paintIn;
            connection Left.leftBus.ping -> Right.rightBus.ping;
        }
    }
}
