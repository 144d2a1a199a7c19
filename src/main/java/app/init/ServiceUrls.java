/*
 * Returns the fixed address of the services agreement page.
 */
package app.init;

public class ServiceUrls {

    public static String getServicesAgreementUrl() {
        return "https://web.learnapp.example/web/app/servicesagreement";
    }

}
