Nhược Hàn: Có kẻ xâm nhập Thiếu Lâm!|Nhược Hàn: Phải đánh đuổi hắn.
Người thần bí: Võ công khá lắm.|Người thần bí: Hẹn ngày tái ngộ!
Nhược Hàn: Ta bị thương rồi...|Nhược Hàn: Mọi thứ tối sầm lại.
Nhược Hàn: Nga My Trấn thật náo nhiệt.
Sư Thái: Các con đều là người tốt.|Sư Thái: Hãy cùng nhau bảo vệ giang hồ.
Mạc Nhi: Nhược Hàn, muội sẽ luôn ở bên huynh.
Huệ Viên: Con tỉnh rồi à?|Huệ Viên: Sức lực con đã mất hết, phải luyện lại từ đầu.|Huệ Viên: Hãy xuống núi rồi trở về Thiếu Lâm tự.
Tiểu hòa thượng: Sư huynh đã về!|Tiểu hòa thượng: Có người thấy kẻ thần bí đi về Nga My Trấn.
Tuyết Doanh: Nhược Hàn, ta sẽ cùng huynh đi đến cùng.
Đường chủ: Các ngươi đến đây nộp mạng sao?
Chưởng quầy: Tà giáo đồ vừa đi qua đây.|Chưởng quầy: Chúng đi về hướng Ngũ Nhạc Sơn.
Nhược Hàn: Cuối cùng cũng kết thúc rồi.|Nhược Hàn: Trở về Thiếu Lâm thôi.
Tiểu hòa thượng: Sư huynh đi đường bảo trọng.
Chưởng quầy: Khách quan cứ tự nhiên, cần gì cứ gọi ta.
Tiều phu: Dạo này trên núi chẳng yên ổn chút nào.
Tiều phu: Bọn tà giáo trốn vào Ngũ Độc Cốc.
Nga Mi đệ tử: Sư Thái vẫn thường nhắc đến thiếu hiệp.
Sư Thái: A Di Đà Phật, các con đi đường cẩn thận.
Giáo đồ: Tha mạng! Ta không dám làm điều ác nữa.
Lính gác: Dạo này Tây Hạ Quốc chẳng yên ổn.
Nga Mi đệ tử: Sư Thái mời thiếu hiệp lên Nga My Sơn.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Sư Thái: A Di Đà Phật, thiếu hiệp đã đến.|Sư Thái: Tà giáo đang gây bất hòa giữa các môn phái trên Ngũ Nhạc Sơn.|Sư Thái: Mong thiếu hiệp đến đó hóa giải hiềm khích.|Sư Thái: Chút lộ phí và thuốc men này, thiếu hiệp hãy nhận lấy.
Mạc Nhi: Sư phụ, đệ tử xin được đi cùng Nhược Hàn sư huynh.|Sư Thái: Được, Mạc Nhi, con hãy theo giúp thiếu hiệp.|Nhược Hàn: Đa tạ Sư Thái. Mạc Nhi, chúng ta lên đường thôi.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Tuyết Doanh: Các ngươi là ai, sao lại lên Ngũ Nhạc Sơn?|Nhược Hàn: Tại hạ là Nhược Hàn của Thiếu Lâm, đến hóa giải bất hòa giữa các phái.|Tuyết Doanh: Thì ra mọi chuyện đều do tà giáo giở trò.|Tuyết Doanh: Ta sẽ cùng các người đi trừ hại cho giang hồ.|Mạc Nhi: Cẩn thận, bọn tà giáo đồ kéo tới rồi!
Sư Thái: Hiềm khích trên Ngũ Nhạc Sơn đã được hóa giải, tốt lắm.|Sư Thái: Mạc Nhi, ta truyền cho con một chiêu mới.|Mạc Nhi: Đa tạ sư phụ!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Sư Thái: Ngũ Độc Giáo huyệt động ở phía nam.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Giáo đồ: Kẻ nào dám xông vào Ngũ Độc Giáo?|Nhược Hàn: Đường chủ của các ngươi đâu?|Giáo đồ: Đường chủ đã đi Tây Hạ Quốc. Các ngươi đừng hòng sống mà rời khỏi đây!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Lão nông: Các vị từ Trung Nguyên đến sao?|Lão nông: Mấy hôm trước có một đám người lạ mặt kéo vào kinh thành.|Lão nông: Nghe nói kẻ cầm đầu được quan lớn trong cung che chở.|Nhược Hàn: Vậy chúng ta phải vào kinh thành Tây Hạ xem sao.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Tuyết Doanh: Trên vách đá này có khắc kiếm phổ!|Tuyết Doanh: Để ta thử lĩnh ngộ xem sao...
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Lính gác: Các ngươi... làm sao vào được đây?|Nhược Hàn: Đường chủ tà giáo đang ở đâu?|Lính gác: Hắn đã trốn sang Kim Quốc rồi!|Lính gác: Muốn đến Kim Quốc phải qua Dã Ngoại Sâm Lâm.|Lính gác: Người đâu, bắt lấy chúng!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Nhược Hàn: Đường chủ đã bỏ chạy, hắn để lại một phong thư.|Mạc Nhi: Trong thư viết: tập hợp tại Độc Thú Sào Huyệt.|Tuyết Doanh: Độc Thú Sào Huyệt ở phía tây chân núi Thiếu Lâm.|Nhược Hàn: Người thần bí nhất định đang ở đó. Đi thôi!
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Thị vệ: Hoàng cung đang canh phòng nghiêm ngặt, không ai được vào!|Mạc Nhi: Cửa cung đóng chặt, e là phải tìm đường khác.|Tuyết Doanh: Ở Đoạn Thiên Nhai có một vị ẩn sĩ, có lẽ người biết cách.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Ẩn sĩ: Muốn vào hoàng cung Tây Hạ ư?|Ẩn sĩ: Ở thôn quê Tây Hạ có một Bí Đạo dẫn thẳng vào cung.|Ẩn sĩ: Nhưng lối vào đã bị một tảng đá lớn chắn mất.|Tuyết Doanh: Tảng đá ấy cứ để ta lo.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Người qua đường: Chào thiếu hiệp.|Đường đi còn dài, hãy cẩn thận.
Kẻ bán tin: Thiếu hiệp, chuyện giang hồ ta biết không ít đâu.|Kẻ bán tin: Muốn nghe tin tức thì trả 5000 kim tệ.
Kẻ bán tin: Bọn tà giáo đồ qua lại Nga My Trấn đều là người của Ngũ Độc Giáo.|Kẻ bán tin: Tin sau còn quý hơn, lại 5000 kim tệ.
Kẻ bán tin: Ngũ Độc Giáo đang dốc sức truy tìm Cửu Dương Thần Công.|Kẻ bán tin: Tin cuối cùng là quý nhất, giá 10000 kim tệ.
Kẻ bán tin: Kẻ đứng sau Ngũ Độc Giáo ở tận Kim Quốc.|Kẻ bán tin: Thiếu hiệp hào phóng, mấy quyển bí tịch này ta tặng thêm.
Kẻ bán tin: Không đủ kim tệ thì đừng hỏi nữa.|Kẻ bán tin: Khi nào có đủ hãy quay lại tìm ta.
Thư sinh: Ta lên Nga My Trấn ứng thí, nhưng đường núi lắm thổ phỉ.|Thư sinh: Thiếu hiệp có thể hộ tống ta không?
Thư sinh: Đa tạ thiếu hiệp! Chúng ta cùng đến Nga My Trấn.
Lão nhân: Cháu ta vào Ngũ Độc Cốc hái thuốc, ba ngày rồi chưa về.|Lão nhân: Thiếu hiệp giúp ta tìm nó được chăng?
Lão nhân: Vậy thôi, để lão già này tự đi tìm vậy...
Lão nhân: Đa tạ thiếu hiệp! Nó tên Tiểu Hổ, hay mặc áo xanh.
Tiểu Hổ: Ông nội nhờ huynh đi tìm đệ sao?|Tiểu Hổ: Đệ bị lạc đường, đệ về nhà ngay đây!
Lão nhân: Tiểu Hổ về rồi! Đa tạ thiếu hiệp.|Lão nhân: Chút lòng thành, xin thiếu hiệp nhận lấy.
Chủ tiệm: Mời khách quan xem hàng.|Chủ tiệm: Thuốc men đủ loại, giá cả phải chăng.
Thợ rèn: Binh khí tốt nhất ở đây.|Thợ rèn: Khách quan muốn mua hay nâng cấp?
Tiều phu: Trên mười hai gốc cây này có khắc chữ.|Tiều phu: Giẫm đúng bốn chữ thành tên một vật phẩm sẽ có điều bất ngờ.
Bia đá: Dịch cân kinh, thượng quyển...|Nhược Hàn: Là võ học của Thiếu Lâm! Chữ đã mòn cả.|Bia đá: ...hạ quyển khắc tại Đoạn Thiên Nhai...
Bia đá: Dịch cân kinh, hạ quyển...|Nhược Hàn: Đọc cả hai tấm bia, ta đã lĩnh ngộ được rồi!
Thị vệ: Ta là thị vệ Tây Hạ, bị thương khi truy đuổi thích khách.|Thị vệ: Xin thiếu hiệp hộ tống ta đến Biên Cương Tiểu Trấn.
Thị vệ: Đa tạ! Có thiếu hiệp đi cùng, ta yên tâm rồi.
Võ sư: Ta luyện công quá sức, nội lực cạn kiệt cả.|Võ sư: Thiếu hiệp tìm giúp ta một gói Hồi khí tán được không?
Võ sư: Hồi khí tán có bán ở tiệm thuốc Nga My Trấn, nhưng giá không rẻ đâu.
Võ sư: Đúng là Hồi khí tán! Nội lực của ta đã hồi phục.|Võ sư: Mấy quyển bí tịch này xin tặng thiếu hiệp.
Tiểu hài tử: Đệ đi theo đoàn buôn rồi bị lạc.|Tiểu hài tử: Đại ca ca dẫn đệ về Tây Hạ Quốc được không?
Tiểu hài tử: Hay quá! Nhà đệ ở Tây Hạ Quốc.
Thôn dân: Mấy đêm nay trong mật đạo sau thôn có tiếng động lạ.|Thôn dân: Thiếu hiệp vào xem giúp được không?
Nhược Hàn: Sau cánh cửa đá là ổ của một bầy dơi độc.|Nhược Hàn: Đã đuổi chúng đi, phải về báo cho thôn dân.
Thôn dân: Mật đạo ở phía bắc thôn, thiếu hiệp cẩn thận.
Thôn dân: Thì ra là bầy dơi độc! Đa tạ thiếu hiệp.|Thôn dân: Đây là chút quà của cả thôn.
Thợ săn: Ta đặt bẫy trong hang sâu sau Ngũ Độc Giáo, nhưng không dám vào lấy.|Thợ săn: Giúp ta một chuyến nhé?
Nhược Hàn: Đây là chỗ đặt bẫy của thợ săn.|Nhược Hàn: Trong bẫy có một con độc thú, mang về cho ông ấy thôi.
Thợ săn: Hang ấy ở sâu trong Ngũ Độc Giáo huyệt động.
Thợ săn: Con độc thú to thật! Đa tạ thiếu hiệp.|Thợ săn: Mấy quyển bí tịch ta nhặt được, tặng thiếu hiệp.
Tú tài: Thư đồng của ta vào Âm Khí Sâm Lâm hái thuốc rồi mất tích.|Tú tài: Xin thiếu hiệp tìm nó giúp ta.
Tú tài: Thư đồng đã về rồi, đa tạ thiếu hiệp!|Tú tài: Mấy quyển bí tịch này xin tặng thiếu hiệp.
Thư đồng: Thiếu gia nhờ huynh đi tìm đệ sao?|Thư đồng: Đệ về Tây Hạ Quốc ngay đây.
Tú tài: Âm Khí Sâm Lâm ở phía bắc Ngũ Độc Cốc, xin thiếu hiệp nhanh lên.
Dược sư: Ta cần da độc thú để luyện thuốc giải độc.|Dược sư: Thiếu hiệp mang cho ta 20 tấm da độc thú được không?
Dược sư: Độc thú ở Ngũ Độc Cốc rất nhiều, thiếu hiệp cẩn thận.
Dược sư: Đủ 20 tấm da rồi! Đa tạ thiếu hiệp.|Dược sư: Mấy quyển bí tịch này xin tặng thiếu hiệp.
Dược sư: Vẫn chưa đủ 20 tấm da độc thú sao?
Phú thương: Ta muốn làm một chiếc quạt bằng lông ưng vàng.|Phú thương: Mang cho ta 30 chiếc lông ưng vàng, ta sẽ hậu tạ.
Phú thương: Ưng vàng làm tổ ở Đoạn Thiên Nhai, chúc thiếu hiệp may mắn.
Phú thương: Đủ 30 chiếc lông ưng vàng rồi!|Phú thương: Từ nay thiếu hiệp là khách quý, mua hàng được bớt hai phần.
Phú thương: Chưa đủ 30 chiếc lông ưng vàng thì đừng về gặp ta.
Kẻ bán tin: Thế nào, thiếu hiệp còn muốn nghe tiếp không?
Kẻ bán tin: Tin cuối cùng, 10000 kim tệ, thiếu hiệp có mua không?
