package gameserver;

import java.time.LocalDate;

/** For the tests only: an order of the stand-in's mall is paid, as if its payment service had reported it. */
public class PaidOrders {

    public static void markPaid(GameServer server, String oid) {
        synchronized (server.state) {
            MallRoutes mall = MallRoutes.ALL.get(server);
            MallRoutes.Order order = mall.mOrders.get(oid);
            if (order.paid) return;
            order.paid = true;
            order.paidOn = LocalDate.now();
            mall.paid(order);
        }
    }
}
